package com.caldalia.diarynotes.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The app's tab strip: the material TabLayout under the app's own package name (its Tab and
 * ViewPagerOnTabSelectedListener are reached as TabLayout.Tab etc.).
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Links pager and strip both ways, but leaves the tabs to the caller: the search screen adds
     * one custom-view tab per page itself after this call.
     */
    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        removeAllTabs();
    }
}
