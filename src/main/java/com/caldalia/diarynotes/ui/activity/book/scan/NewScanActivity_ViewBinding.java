/*
 * Binds a NewScanActivity's backIv and titleTv fields by id, and sends taps on both backIv and the
 * backRl container to the activity's onClick. unbind clears the fields and detaches both
 * listeners, and can run only once.
 */
package com.caldalia.diarynotes.ui.activity.book.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class NewScanActivity_ViewBinding implements Unbinder {
  private NewScanActivity target;

  private View backView;

  private View backLayoutView;

  @UiThread
  public NewScanActivity_ViewBinding(NewScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewScanActivity_ViewBinding(final NewScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // backRl has no field. Its View is held in backLayoutView only so unbind can remove its
    // listener, and a tap on either back view reaches the same handler with the clicked view
    // passed in.
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;

    // The listeners are removed after the fields are nulled, and these calls release the target
    // that each listener captured.
    backView.setOnClickListener(null);
    backView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
