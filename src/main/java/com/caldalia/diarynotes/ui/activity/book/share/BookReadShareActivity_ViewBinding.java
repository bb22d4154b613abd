/*
 * Looks up the eight views of BookReadShareActivity's share card, which are text, image and star
 * bar views plus the cancel and share texts, and stores them in the activity's fields. It
 * registers no listeners, so unbind only nulls those fields, and it refuses to run a second time.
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
import com.caldalia.diarynotes.view.StarBar;

public class BookReadShareActivity_ViewBinding implements Unbinder {
  private BookReadShareActivity target;

  /**
   * Binds against the window's decor view, which holds these ids only once the activity's layout
   * has been set.
   */
  @UiThread
  public BookReadShareActivity_ViewBinding(BookReadShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookReadShareActivity_ViewBinding(BookReadShareActivity target, View source) {
    this.target = target;

    target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.share_bookAuthor, "field 'bookAuthor'", TextView.class);
    target.bookDes = Utils.findRequiredViewAsType(source, R.id.share_bookDes, "field 'bookDes'", TextView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.share_bookName, "field 'bookName'", TextView.class);
    target.bookPhoto = Utils.findRequiredViewAsType(source, R.id.share_bookPhoto, "field 'bookPhoto'", ImageView.class);
    // The field bookReadState is bound to the share_bookOver id; the two names differ, so search
    // by id when editing the layout.
    target.bookReadState = Utils.findRequiredViewAsType(source, R.id.share_bookOver, "field 'bookReadState'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.share_cancle, "field 'cancle'", TextView.class);
    // StarBar is a project view class, and the type check fails if the layout puts a different
    // class at star_bar.
    target.mStarBar = Utils.findRequiredViewAsType(source, R.id.star_bar, "field 'mStarBar'", StarBar.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share_share, "field 'share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookReadShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an exception instead of a silent no-op.
    this.target = null;

    target.bookAuthor = null;
    target.bookDes = null;
    target.bookName = null;
    target.bookPhoto = null;
    target.bookReadState = null;
    target.cancle = null;
    target.mStarBar = null;
    target.share = null;
  }
}
