/*
 * Supplies a fixed list of fragments to a ViewPager, with optional titles at the same indices.
 */
package com.caldalia.diarynotes.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * desc: 通用viewpageer适配器
 */

public class BaseViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> list;
    private List<Fragment> listFrag;

    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> listFrag) {
        super(fm);
        this.listFrag = listFrag;
    }


    public BaseViewPagerAdapter(FragmentManager fm, List<String> list,
                                List<Fragment> listFrag) {
        super(fm);
        this.list = list;
        this.listFrag = listFrag;
    }

    @Override
    public Fragment getItem(int position) {
        // A null fragment list gives a count of 0, so getItem is never asked for a page.
        if (listFrag != null)
            return listFrag.get(position);
        else
            return null;
    }

    @Override
    public int getCount() {
        if (listFrag != null)
            return listFrag.size();
        else
            return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by fragment index. The list must be at least as long as the
        // fragment list, or get throws IndexOutOfBoundsException.
        if (list != null)
            return list.get(position);
        else
            return "";
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id. Putting a different fragment at the same
        // position keeps reusing the one already in the FragmentManager.
        return position;
    }
}
