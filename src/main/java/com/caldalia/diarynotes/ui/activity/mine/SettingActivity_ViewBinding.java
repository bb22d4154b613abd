/*
 * Attaches DebouncingOnClickListener instances to three views in SettingActivity's layout, found
 * by id under the given source view. It keeps those views so unbind can remove the listeners. No
 * SettingActivity fields are assigned here, so unbind only clears the listeners after the
 * single-use check on target.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewExit;

  private View viewBack;

  private View viewAccountSafe;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, so all three ids must be present for
    // binding to succeed.
    view = Utils.findRequiredView(source, R.id.exit_tv, "field 'mExitTv' and method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe_ll, "method 'onViewClicked'");
    viewAccountSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;


    viewExit.setOnClickListener(null);
    viewExit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAccountSafe.setOnClickListener(null);
    viewAccountSafe = null;
  }
}
