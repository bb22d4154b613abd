/*
 * Binds ExportBookNoteActivity's book name, cover, cancel and share views from a root view into
 * its fields, and clears them in unbind. The share_-prefixed ids also appear in other share
 * screens in this package, so this binding relies on the export layout defining all four.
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

public class ExportBookNoteActivity_ViewBinding implements Unbinder {
  private ExportBookNoteActivity target;

  /**
   * The decor view is the search root, so the activity's layout has to be set before constructing
   * this.
   */
  @UiThread
  public ExportBookNoteActivity_ViewBinding(ExportBookNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportBookNoteActivity_ViewBinding(ExportBookNoteActivity target, View source) {
    this.target = target;

    // Each call throws IllegalStateException naming the field if the id is missing or the view is
    // of another type.
    target.bookName = Utils.findRequiredViewAsType(source, R.id.share_bookName, "field 'bookName'", TextView.class);
    target.bookPhoto = Utils.findRequiredViewAsType(source, R.id.share_bookPhoto, "field 'bookPhoto'", ImageView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.share_cancle, "field 'cancle'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share_share, "field 'share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportBookNoteActivity target = this.target;
    // unbind may run once; after that target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookName = null;
    target.bookPhoto = null;
    target.cancle = null;
    target.share = null;
  }
}
