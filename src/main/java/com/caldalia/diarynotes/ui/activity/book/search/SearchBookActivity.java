/*
 * Hosts a two-page search screen: a ViewPager holding a book search fragment and a note search
 * fragment, a TabLayout with custom tab views, and one shared search input. Submitting the
 * keyboard search action stores the text in the static key and hands it to the fragment of the
 * current page through that fragment's onRefresh(String). The fragment is looked up by the
 * android:switcher tag format that FragmentPagerAdapter uses. list() and fragmentList() must keep
 * the same length and order, because tab i labels page i and getChildViewPagerPos casts position 0
 * and 1 to fixed fragment types.
 */
package com.caldalia.diarynotes.ui.activity.book.search;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.base.BaseViewPagerAdapter;
import com.caldalia.diarynotes.ui.fragment.book.search.SearchBookFragment;
import com.caldalia.diarynotes.ui.fragment.book.search.SearchJiFragment;
import com.caldalia.module.login.InputMethodUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/***
 ***   描述 : 书籍的搜索页面
 ***/
public class SearchBookActivity extends BaseActivity {

    ViewPager mViewPager;
    TabLayout mTattle;
    EditText infoEdt;

    /**
     * Holds the last submitted search text. Because it is static, it keeps its value after this
     * activity finishes, until the next submission overwrites it.
     */
    public static String key = "";
    private BaseViewPagerAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_book_search;
    }

    @Override
    public void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTattle = (TabLayout) findViewById(R.id.tbtitle);
        infoEdt = (EditText) findViewById(R.id.infoEdt);
        findViewById(R.id.cancelTv).setOnClickListener(view -> finish());
    }

    /**
     * 设置白色状态栏、深色图标
     */
    @Override
    public void initEvent() {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);

        //初始化
        adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), list(), fragmentList());
        mViewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, currently 2, so the adapter keeps both
        // fragments alive and each stays findable by its tag after the user switches pages.
        mViewPager.setOffscreenPageLimit(list().size());
        mTattle.setupWithViewPager(mViewPager);

        // Builds one custom-view tab per page. The first tab starts selected, with 15sp text, the
        // top text colour and its indicator view visible; the others use 13sp text and the mid
        // colour, matching what updateTabView applies later.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = mTattle.newTab().setCustomView(R.layout.item_tablayout);
            if (i == 0) {
                mTattle.addTab(tab, true);
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_tab).setSelected(true);
                    tab.getCustomView().findViewById(R.id.v_tab).setVisibility(View.VISIBLE);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_15));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextColor(ContextCompat.getColor(this, R.color.c_txt_top));
                }
            } else {
                mTattle.addTab(tab, false);
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_tab).setSelected(false);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_13));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setTextColor(ContextCompat.getColor(this, R.color.c_txt_mid));
                }
            }

            // The label comes from list(), which builds a new list on every call; index i lines up
            // with page i.
            if (tab.getCustomView() != null) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(list().get(i));
            }
        }
        // Restyles tabs as the selection changes; reselecting the current tab does nothing.
        mTattle.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //输入框搜索
        infoEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                switch (i) {
                    case EditorInfo.IME_ACTION_SEARCH:   //修改回车键功能
                        //先隐藏键盘
                        InputMethodUtils.closeInputMethod(SearchBookActivity.this, textView);
                        // key is updated before the search is dispatched, so it always holds the
                        // text of the latest submission.
                        key = infoEdt.getText().toString();
                        //搜索功能
                        if (mViewPager.getCurrentItem() == 0) {
                            //书籍搜索
                            getChildViewPagerPos(0);
                        } else {
                            //笔记搜索
                            getChildViewPagerPos(1);
                        }
                        // Returning true consumes the search action; any other editor action
                        // returns false and gets the default handling.
                        return true;
                }
                return false;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Tab labels: index 0 is books and index 1 is notes, matching the order in fragmentList.
     */
    protected List<String> list() {
        List<String> list = new ArrayList<>();
        list.add("书籍");
        list.add("笔记");
        return list;
    }

    /**
     * Creates new fragment instances on every call; initEvent calls it once, when building the
     * adapter.
     */
    protected List<Fragment> fragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SearchBookFragment());
        fragmentList.add(new SearchJiFragment());
        return fragmentList;
    }


    /**
     * Shows or hides the tab's indicator and switches its text between the selected look (15sp,
     * top colour) and the unselected look (13sp, mid colour).
     */
    private void updateTabView(TabLayout.Tab tab, boolean checked) {
        if (tab.getCustomView() != null) {
            TextView wordTv = tab.getCustomView().findViewById(R.id.tv_tab);
            tab.getCustomView().findViewById(R.id.v_tab).setVisibility(checked ? View.VISIBLE : View.GONE);


            if (checked) {
                wordTv.setSelected(true);
                wordTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_15));
                wordTv.setTextColor(ContextCompat.getColor(this, R.color.c_txt_top));
            } else {
                wordTv.setSelected(false);
                wordTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_13));
                wordTv.setTextColor(ContextCompat.getColor(this, R.color.c_txt_mid));
            }
        }
    }


    /**
     * Maps the page position to its fragment type and looks the fragment up by the tag built from
     * the pager's view id and the adapter's item id. If the fragment has not been created yet, the
     * lookup returns null and the search is skipped.
     */
    private void getChildViewPagerPos(int position) {
        FragmentManager fm = getSupportFragmentManager();
        if (position == 0) {
            //书籍界面搜索
            SearchBookFragment fragment = (SearchBookFragment) fm.findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + adapter.getItemId(position));

            if (fragment != null) {
                //执行子界面中的搜索逻辑
                fragment.onRefresh(infoEdt.getText().toString());
            }
        } else if (position == 1) {
            //笔记界面搜索
            SearchJiFragment fragment = (SearchJiFragment) fm.findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + adapter.getItemId(position));

            if (fragment != null) {
                //执行子界面中的搜索逻辑
                fragment.onRefresh(infoEdt.getText().toString());
            }
        }
    }

}
