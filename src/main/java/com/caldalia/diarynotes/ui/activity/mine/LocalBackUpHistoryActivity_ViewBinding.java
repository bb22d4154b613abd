/*
 * Looks up LocalBackUpHistoryActivity's RecyclerView and recover-title text under the given root
 * and stores them in the activity; unbind nulls both fields. No click handling is wired here.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class LocalBackUpHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and the first unbind.
   */
  private LocalBackUpHistoryActivity target;

  @UiThread
  public LocalBackUpHistoryActivity_ViewBinding(LocalBackUpHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalBackUpHistoryActivity_ViewBinding(LocalBackUpHistoryActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or the wrong widget type throws
    // IllegalStateException during construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recoverTitleTv = Utils.findRequiredViewAsType(source, R.id.recoverTitleTv, "field 'recoverTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalBackUpHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeat unbind fails the check above.
    this.target = null;

    target.recyclerView = null;
    target.recoverTitleTv = null;
  }
}
