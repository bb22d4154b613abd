/*
 * Home screen that pairs the titles from list() with the fragments from fragmentList() in a
 * BaseViewPagerAdapter, then links the pager to a TabLayout.
 */
package com.caldalia.diarynotes.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseFragment;
import com.caldalia.diarynotes.ui.base.BaseViewPagerAdapter;
import com.caldalia.diarynotes.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 主页
 */
public class HomeFragment extends BaseFragment {
    TabLayout                    mTbtitle;
    ImageView                    mTagSelectorFl;
    ViewPager                    mViewPager;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        mTbtitle = (TabLayout) findViewById(R.id.tbtitle);
        mTagSelectorFl = (ImageView) findViewById(R.id.tag_selector_iv);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void setUpData() {
        mTagSelectorFl.setVisibility(View.VISIBLE);
        // list() builds a new list on each call, so the adapter and the offscreen limit each get
        // their own copy.
        BaseViewPagerAdapter homeViewpage = new BaseViewPagerAdapter(getChildFragmentManager(), list(), fragmentList());
        mViewPager.setAdapter(homeViewpage);
        // The offscreen limit equals the title count of two, so with two titles every page is kept
        // alive rather than recreated on swipe.
        mViewPager.setOffscreenPageLimit(list().size());
        mViewPager.setCurrentItem(0);
        mTbtitle.setupWithViewPager(mViewPager);
    }

    //标题集合
    public List<String> list() {
        List<String> list = new ArrayList<>();
        list.add("读书日历");
        list.add("阅读统计");
        return list;
    }

    //标题碎片
    public List<Fragment> fragmentList() {
        // Builds a new, empty list on each call; no pages are added here.
        List<Fragment> fragments = new ArrayList<>();
        return fragments;
    }
}
