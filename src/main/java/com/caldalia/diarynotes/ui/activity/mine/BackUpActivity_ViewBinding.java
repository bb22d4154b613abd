/*
 * Finds the auto-backup Switch in BackUpActivity's layout and stores it in the activity; unbind
 * nulls that field again and refuses a second call.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class BackUpActivity_ViewBinding implements Unbinder {
  private BackUpActivity target;

  @UiThread
  public BackUpActivity_ViewBinding(BackUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackUpActivity_ViewBinding(BackUpActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not a Switch; no listener
    // is attached here.
    target.autoBackUp = Utils.findRequiredViewAsType(source, R.id.autoBackUp, "field 'autoBackUp'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoBackUp = null;
  }
}
