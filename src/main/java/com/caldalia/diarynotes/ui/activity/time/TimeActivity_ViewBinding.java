/*
 * Binds a TimeActivity's timing widgets to its fields: a RippleView, the timing text, hour and
 * minute WheelPickers, a CircleProgressbar and a SwitchMultiButton. It routes clicks on six views
 * through the activity's single onViewClicked method. The constructor must run after the content
 * view is set. unbind may run once, and it clears the fields and the six listeners kept in the
 * view* fields.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.view.RippleView;
import com.caldalia.diarynotes.view.SwitchMultiButton;
import com.caldalia.diarynotes.view.TypefaceTextView;

public class TimeActivity_ViewBinding implements Unbinder {
  private TimeActivity target;

  /**
   * Each view* field holds a view that received a listener, so unbind can detach it even when the
   * activity has no field for that view.
   */
  private View viewStartTv;

  private View viewTimeEndFl;

  private View viewGonOnFl;

  private View viewZoomIv;

  private View viewWriteNoteTv;

  private View viewBackIv;

  @UiThread
  public TimeActivity_ViewBinding(TimeActivity target) {
    // The decor view is the lookup root, so all ids below must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeActivity_ViewBinding(final TimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates and type-checks; a missing id or a wrong widget class
    // throws IllegalStateException with the given description.
    target.rippleView = Utils.findRequiredViewAsType(source, R.id.ripple_view, "field 'rippleView'", RippleView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TypefaceTextView.class);
    target.viewTimeSelectContainer = Utils.findRequiredViewAsType(source, R.id.ll_time_select_container, "field 'viewTimeSelectContainer'", LinearLayout.class);
    target.wpTimeHour = Utils.findRequiredViewAsType(source, R.id.wp_time_hour, "field 'wpTimeHour'", WheelPicker.class);
    target.wpTimeMinute = Utils.findRequiredViewAsType(source, R.id.wp_time_minute, "field 'wpTimeMinute'", WheelPicker.class);
    // The layout id cpb maps to the activity field cpbCountDown.
    target.cpbCountDown = Utils.findRequiredViewAsType(source, R.id.cpb, "field 'cpbCountDown'", CircleProgressbar.class);
    target.smbTimingType = Utils.findRequiredViewAsType(source, R.id.switchmultibutton, "field 'smbTimingType'", SwitchMultiButton.class);
    // Views that are both fields and click targets are found once, then cast and stored, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.startTv, "field 'mStartTv' and method 'onViewClicked'");
    target.mStartTv = Utils.castView(view, R.id.startTv, "field 'mStartTv'", TextView.class);
    viewStartTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onViewClicked must tell the six sources apart by the
        // view, typically by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeEndFl, "field 'mTimeEndFl' and method 'onViewClicked'");
    target.mTimeEndFl = Utils.castView(view, R.id.timeEndFl, "field 'mTimeEndFl'", FrameLayout.class);
    viewTimeEndFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gonOnFl, "field 'mGonOnFl' and method 'onViewClicked'");
    target.mGonOnFl = Utils.castView(view, R.id.gonOnFl, "field 'mGonOnFl'", FrameLayout.class);
    viewGonOnFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.writeNoteTv, "field 'writeNoteTv' and method 'onViewClicked'");
    target.writeNoteTv = Utils.castView(view, R.id.writeNoteTv, "field 'writeNoteTv'", TextView.class);
    viewWriteNoteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // zoomIv and backIv get listeners but are not stored into the activity.
    view = Utils.findRequiredView(source, R.id.zoomIv, "method 'onViewClicked'");
    viewZoomIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like zoomIv, backIv goes through onViewClicked instead of finishing the activity here.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeActivity target = this.target;
    // The target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity fields are nulled here; zoomIv and backIv were never stored, so they
    // appear only in the listener cleanup below.
    target.rippleView = null;
    target.tvTiming = null;
    target.viewTimeSelectContainer = null;
    target.wpTimeHour = null;
    target.wpTimeMinute = null;
    target.cpbCountDown = null;
    target.smbTimingType = null;
    target.mStartTv = null;
    target.mTimeEndFl = null;
    target.mGonOnFl = null;
    target.writeNoteTv = null;

    // Removing listeners drops the anonymous listeners that capture the activity.
    viewStartTv.setOnClickListener(null);
    viewStartTv = null;
    viewTimeEndFl.setOnClickListener(null);
    viewTimeEndFl = null;
    viewGonOnFl.setOnClickListener(null);
    viewGonOnFl = null;
    viewWriteNoteTv.setOnClickListener(null);
    viewWriteNoteTv = null;
    viewZoomIv.setOnClickListener(null);
    viewZoomIv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
