/*
 * Binds the ShareBookZhaiActivity share screen, covering book author, name and cover, the cancel
 * and share texts, a ConstraintLayout and a user image and name, into the activity's fields from a
 * root view. unbind nulls all eight and throws if called again; no listeners are involved.
 */
package com.caldalia.diarynotes.ui.activity.book.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class ShareBookZhaiActivity_ViewBinding implements Unbinder {
  private ShareBookZhaiActivity target;

  /**
   * Uses the decor view as the root, so the layout must already be inflated into the window.
   */
  @UiThread
  public ShareBookZhaiActivity_ViewBinding(ShareBookZhaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareBookZhaiActivity_ViewBinding(ShareBookZhaiActivity target, View source) {
    this.target = target;

    // Any id missing from the layout throws IllegalStateException that names the quoted field.
    target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.share_bookAuthor, "field 'bookAuthor'", TextView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.share_bookName, "field 'bookName'", TextView.class);
    target.bookPhoto = Utils.findRequiredViewAsType(source, R.id.share_bookPhoto, "field 'bookPhoto'", ImageView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.share_cancle, "field 'cancle'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share_share, "field 'share'", TextView.class);
    // The view at recommend_cl_info_paper must be a ConstraintLayout or a subclass of it, or the
    // type check throws.
    target.recommendClInfo = Utils.findRequiredViewAsType(source, R.id.recommend_cl_info_paper, "field 'recommendClInfo'", ConstraintLayout.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", ImageView.class);
    // The field tvUserName maps to the userName id, so the names differ when matching layout and
    // code.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBookZhaiActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookAuthor = null;
    target.bookName = null;
    target.bookPhoto = null;
    target.cancle = null;
    target.share = null;
    target.recommendClInfo = null;
    target.userImage = null;
    target.tvUserName = null;
  }
}
