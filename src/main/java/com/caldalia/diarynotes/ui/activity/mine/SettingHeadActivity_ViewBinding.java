/*
 * Binds SettingHeadActivity to its layout. It assigns the activity's headIv field and attaches
 * DebouncingOnClickListener instances to the backRl and rightRl views, keeping both so they can be
 * released later. unbind can run once: it nulls target and headIv, then clears both listeners.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class SettingHeadActivity_ViewBinding implements Unbinder {
  private SettingHeadActivity target;

  private View viewBack;

  private View viewRight;

  @UiThread
  public SettingHeadActivity_ViewBinding(SettingHeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingHeadActivity_ViewBinding(final SettingHeadActivity target, View source) {
    this.target = target;

    View view;
    // headIv must exist and be an ImageView, otherwise the lookup fails during binding.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.rightRl, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check on target throws on a second call, before any listener is touched.
    SettingHeadActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.headIv = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
