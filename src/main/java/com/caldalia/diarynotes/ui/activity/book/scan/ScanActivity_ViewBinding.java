/*
 * Binds a ScanActivity's camera preview SurfaceView, ZXing ViewfinderView, back icon and two text
 * views by id, and routes taps on backIv and the backRl container to the activity's onViewClicked.
 * Every lookup throws if the id is absent or the view has a different class, so the layout must
 * contain all six ids before binding. unbind nulls the five fields, detaches both listeners, and
 * throws if called again.
 */
package com.caldalia.diarynotes.ui.activity.book.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.zxing.view.ViewfinderView;
import com.caldalia.diarynotes.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View backView;

  private View backLayoutView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backView = view;
    // Unlike the other scan screens' bindings, this one calls onViewClicked, so the activity must
    // provide that method with a View parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // target serves as the bound-state flag: it is non-null from construction until the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.previewView = null;
    target.titleTv = null;
    target.txtInfo = null;
    target.viewfinderView = null;

    backView.setOnClickListener(null);
    backView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
