/*
 * Looks up CloudBackUpHistoryActivity's list and recover-title views under the given root and
 * stores them in the activity; unbind nulls both and throws if called again. No click listeners
 * are attached.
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

public class CloudBackUpHistoryActivity_ViewBinding implements Unbinder {
  private CloudBackUpHistoryActivity target;

  @UiThread
  public CloudBackUpHistoryActivity_ViewBinding(CloudBackUpHistoryActivity target) {
    // Binds against the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudBackUpHistoryActivity_ViewBinding(CloudBackUpHistoryActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type aborts binding with IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recoverTitleTv = Utils.findRequiredViewAsType(source, R.id.recoverTitleTv, "field 'recoverTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudBackUpHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recoverTitleTv = null;
  }
}
