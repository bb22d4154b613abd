/*
 * Fills BookPDFShareActivity's cancel text, share text and note list fields from the views under a
 * root, and nulls them again in unbind. No listeners are attached here, so any click handling on
 * these views has to be set by the activity itself.
 */
package com.caldalia.diarynotes.ui.activity.book.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class BookPDFShareActivity_ViewBinding implements Unbinder {
  private BookPDFShareActivity target;

  @UiThread
  public BookPDFShareActivity_ViewBinding(BookPDFShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookPDFShareActivity_ViewBinding(BookPDFShareActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws IllegalStateException here that names the
    // quoted field.
    target.cancle = Utils.findRequiredViewAsType(source, R.id.share_cancle, "field 'cancle'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share_share, "field 'share'", TextView.class);
    target.bottomSheetNoteRv = Utils.findRequiredViewAsType(source, R.id.readinfo_rv_note, "field 'bottomSheetNoteRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPDFShareActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancle = null;
    target.share = null;
    target.bottomSheetNoteRv = null;
  }
}
