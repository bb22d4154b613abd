/*
 * Binds the bottom popup's heading text and list to its fields and makes the cancel control
 * dismiss the popup. unbind nulls the fields and detaches that listener, and it may run only once.
 */
package com.caldalia.diarynotes.view.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class BottomRecPopupWindow_ViewBinding implements Unbinder {
  private BottomRecPopupWindow target;

  private View cancelView;

  @UiThread
  public BottomRecPopupWindow_ViewBinding(final BottomRecPopupWindow target, View source) {
    this.target = target;

    View view;
    target.infoTopTv = Utils.findRequiredViewAsType(source, R.id.infoTopTv, "field 'infoTopTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The captured final target is used, so a click after unbind still reaches the popup until
        // the listener is removed below.
        target.dismiss();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BottomRecPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTopTv = null;
    target.recyclerView = null;

    // Removing the listener drops the view's reference to the listener, which holds both this
    // binding and the captured popup.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
