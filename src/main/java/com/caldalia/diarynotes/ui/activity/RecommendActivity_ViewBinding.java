/*
 * Binds a RecommendActivity's title text view into its field and makes the back frame call finish
 * when tapped. unbind clears the field and detaches that listener.
 */
package com.caldalia.diarynotes.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  /**
   * The back frame has no field in the activity, so it is kept here only so that unbind can remove
   * its listener.
   */
  private View titleBackView;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    // findRequiredView throws at bind time if the layout lacks this id, and the error message
    // names the onClick method it was needed for.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener ignores further taps until the main thread has processed the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleNameTv = null;

    // Removing the listener drops the anonymous class's hold on the activity it captured as
    // target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
