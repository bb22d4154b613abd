package com.caldalia.diarynotes.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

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
}
