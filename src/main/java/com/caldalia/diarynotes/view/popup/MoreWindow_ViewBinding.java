/*
 * Attaches a debounced click listener to the handLl view, which forwards the tapped view to
 * MoreWindow.onClick. unbind removes the listener, and it may run only once.
 */
package com.caldalia.diarynotes.view.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class MoreWindow_ViewBinding implements Unbinder {
  private MoreWindow target;

  private View handLlView;

  @UiThread
  public MoreWindow_ViewBinding(final MoreWindow target, View source) {
    this.target = target;

    View view;
    // This throws if no handLl view exists under the given source.
    view = Utils.findRequiredView(source, R.id.handLl, "method 'onClick'");
    handLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onClick picks its branch from that view's id.
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MoreWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws above, because target is already null.
    this.target = null;

    handLlView.setOnClickListener(null);
    handLlView = null;
  }
}
