/*
 * Binds the new-user dialog's content text to its field and attaches listeners to the draw and
 * exit controls, both of which dismiss the dialog. The two controls are held here only so unbind
 * can remove their listeners.
 */
package com.caldalia.diarynotes.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class NewUserWealDialog_ViewBinding implements Unbinder {
  private NewUserWealDialog target;

  private View drawView;

  private View exitView;

  @UiThread
  public NewUserWealDialog_ViewBinding(NewUserWealDialog target) {
    // This constructor searches the dialog window's decor view. It must run after the dialog's
    // content is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserWealDialog_ViewBinding(final NewUserWealDialog target, View source) {
    // target is a final parameter so the anonymous listeners below can capture it and call
    // dismiss.
    this.target = target;

    View view;
    target.dialogContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'dialogContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_draw_tv, "method 'onClickViews'");
    drawView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap calls dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_exit_iv, "method 'onClickViews'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    NewUserWealDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogContentTv = null;

    // Each listener is detached before its view reference is dropped, so the views no longer reach
    // this binding or the captured dialog.
    drawView.setOnClickListener(null);
    drawView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
