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

    // These three use plain findRequiredView and stay typed as View. Only a missing id fails here,
    // not the view's class.
    target.homeVTopBg = Utils.findRequiredView(source, R.id.home_v_top_bg, "field 'homeVTopBg'");
    target.homeVBottomBg = Utils.findRequiredView(source, R.id.home_v_bottom_bg, "field 'homeVBottomBg'");
    target.mTbtitle = Utils.findRequiredViewAsType(source, R.id.tbtitle, "field 'mTbtitle'", TabLayout.class);
    target.ShareIv = Utils.findRequiredViewAsType(source, R.id.ShareIv, "field 'ShareIv'", ImageView.class);
    // mTagSelectorFl holds the ImageView with id tag_selector_iv, and tagSelectorFl holds the
    // FrameLayout with id tag_selector_fl.
    target.mTagSelectorFl = Utils.findRequiredViewAsType(source, R.id.tag_selector_iv, "field 'mTagSelectorFl'", ImageView.class);
    target.tagSelectorFl = Utils.findRequiredViewAsType(source, R.id.tag_selector_fl, "field 'tagSelectorFl'", FrameLayout.class);
    target.homeVTopGrey = Utils.findRequiredView(source, R.id.home_v_top_grey, "field 'homeVTopGrey'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, one for one.
    target.homeVTopBg = null;
    target.homeVBottomBg = null;
    target.mTbtitle = null;
    target.ShareIv = null;
    target.mTagSelectorFl = null;
    target.tagSelectorFl = null;
    target.homeVTopGrey = null;
    target.mViewPager = null;
    target.container = null;
  }
}
