/*
 * Connects a BookDetailScanActivity to its layout. Twelve views are found by id and stored in the
 * activity's fields, and the back image and the scan row forward taps to the activity's onClick.
 * unbind clears the same twelve fields and then detaches both listeners. It can run only once,
 * because it nulls target first and throws if target is already null. With the one-argument
 * constructor the lookups search the whole window, so the content view must be set before binding.
 */
package com.caldalia.diarynotes.ui.activity.book.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.view.StarBar;

public class BookDetailScanActivity_ViewBinding implements Unbinder {
  private BookDetailScanActivity target;

  private View backView;

  private View scanView;

  @UiThread
  public BookDetailScanActivity_ViewBinding(BookDetailScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailScanActivity_ViewBinding(final BookDetailScanActivity target, View source) {
    this.target = target;

    View view;
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
    // The view is fetched untyped first so the same object can take a listener and be stored in
    // backView. castView then throws unless the view is an ImageView.
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bookIv = Utils.findRequiredViewAsType(source, R.id.bookIv, "field 'bookIv'", ImageView.class);
    target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.bookNameTv, "field 'bookNameTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.desTv, "field 'desTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    target.isbnTv = Utils.findRequiredViewAsType(source, R.id.isbnTv, "field 'isbnTv'", TextView.class);
    target.netScrollView = Utils.findRequiredViewAsType(source, R.id.netScrollView, "field 'netScrollView'", NestedScrollView.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
    target.publicherTv = Utils.findRequiredViewAsType(source, R.id.publicherTv, "field 'publicherTv'", TextView.class);
    // This follows the backIv pattern: scanLl must be a LinearLayout, and its tap goes to the same
    // onClick with the clicked view as the argument.
    view = Utils.findRequiredView(source, R.id.scanLl, "field 'scanLl' and method 'onViewClicked'");
    target.scanLl = Utils.castView(view, R.id.scanLl, "field 'scanLl'", LinearLayout.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be nulled first, so a repeated unbind throws at
    // once instead of clearing the fields again.
    BookDetailScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorTv = null;
    target.backIv = null;
    target.bookIv = null;
    target.bookNameTv = null;
    target.desTv = null;
    target.infoTv = null;
    target.isbnTv = null;
    target.netScrollView = null;
    target.noResultLl = null;
    target.publicherTv = null;
    target.scanLl = null;
    target.timeTv = null;

    backView.setOnClickListener(null);
    backView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
