/*
 * Binds ExportFilesActivity's list, empty-state text, title bar name and back icon, and the edit
 * and cancel texts to its fields. Four of these views are also click targets. Each is looked up
 * once as a View, cast into the activity field, and given a debounced listener that calls
 * onViewClicked with the view, so the activity must branch on the id. unbind clears all six
 * fields, then removes the four listeners and forgets the held views.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class ExportFilesActivity_ViewBinding implements Unbinder {
  private ExportFilesActivity target;

  /**
   * Holds the same instance stored in target.emptyView, kept separately so unbind can detach its
   * listener after the activity field is nulled.
   */
  private View emptyClickView;

  private View titleBarBackView;

  private View editView;

  private View cancelView;

  @UiThread
  public ExportFilesActivity_ViewBinding(ExportFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportFilesActivity_ViewBinding(final ExportFilesActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    emptyClickView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found for emptyView is not a TextView, so
    // the field type and layout must agree.
    target.emptyView = Utils.castView(emptyClickView, R.id.emptyView, "field 'emptyView'", TextView.class);
    emptyClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title text is display only and gets no listener.
    target.titleBarName = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleBarName'", TextView.class);
    titleBarBackView = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onViewClicked'");
    target.titleBarBack = Utils.castView(titleBarBackView, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    editView = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(editView, R.id.edit, "field 'edit'", TextView.class);
    editView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Cancel is bound the same way as edit: the activity holds both, and both are clickable.
    cancelView = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(cancelView, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportFilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call fail at the check above.
    this.target = null;

    target.recyclerview = null;
    target.emptyView = null;
    target.titleBarName = null;
    target.titleBarBack = null;
    target.edit = null;
    target.cancel = null;

    emptyClickView.setOnClickListener(null);
    emptyClickView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    editView.setOnClickListener(null);
    editView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
