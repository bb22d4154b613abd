/*
 * Copies four views of ShareBookNoteToDouYinActivity, the book name, cover, cancel text and share
 * text, from a root view into the activity's fields, and nulls them in unbind. No click listeners
 * are set here, so the cancel and share views get their behaviour from the activity.
 */
package com.caldalia.diarynotes.ui.activity.book.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class ShareBookNoteToDouYinActivity_ViewBinding implements Unbinder {
  private ShareBookNoteToDouYinActivity target;

  /**
   * Binds against the window's decor view, so this must run after the activity's content view is
   * set.
   */
  @UiThread
  public ShareBookNoteToDouYinActivity_ViewBinding(ShareBookNoteToDouYinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareBookNoteToDouYinActivity_ViewBinding(ShareBookNoteToDouYinActivity target,
      View source) {
    this.target = target;

    // Lookups fail fast with IllegalStateException naming the quoted field when an id is absent or
    // of the wrong type.
    target.bookName = Utils.findRequiredViewAsType(source, R.id.share_bookName, "field 'bookName'", TextView.class);
    target.bookPhoto = Utils.findRequiredViewAsType(source, R.id.share_bookPhoto, "field 'bookPhoto'", ImageView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.share_cancle, "field 'cancle'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share_share, "field 'share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBookNoteToDouYinActivity target = this.target;
    // Repeated unbind calls throw, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookName = null;
    target.bookPhoto = null;
    target.cancle = null;
    target.share = null;
  }
}
