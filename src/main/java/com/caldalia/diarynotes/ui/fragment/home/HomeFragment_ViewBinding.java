/*
 * Binds the home fragment's tab strip, tag selector image and view pager to its fields on
 * construction, and sets them back to null on unbind, which may run only once.
 */
package com.caldalia.diarynotes.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.view.tablayout.TabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The tab strip is the app's own TabLayout class, so the view in the layout must be that
    // class. Any lookup throws IllegalStateException on a missing id or a wrong type.
    target.mTbtitle = Utils.findRequiredViewAsType(source, R.id.tbtitle, "field 'mTbtitle'", TabLayout.class);
    target.mTagSelectorFl = Utils.findRequiredViewAsType(source, R.id.tag_selector_iv, "field 'mTagSelectorFl'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbtitle = null;
    target.mTagSelectorFl = null;
    target.mViewPager = null;
  }
}
