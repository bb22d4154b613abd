/*
 * Connects a RecommendBookActivity to its layout. The bookae_tv_booktype text view and the
 * book-name edit box are stored in the activity. That text view, a back view and scanLl get
 * debounced listeners that call the activity's onClick. unbind nulls both fields and removes the
 * three listeners, and it can run only once.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class RecommendBookActivity_ViewBinding implements Unbinder {
  private RecommendBookActivity target;

  private View viewBookType;

  private View viewBack;

  private View viewScanLl;

  @UiThread
  public RecommendBookActivity_ViewBinding(RecommendBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendBookActivity_ViewBinding(final RecommendBookActivity target, View source) {
    this.target = target;

    View view;
    // This view serves twice. findRequiredView fetches it for the listener, and castView checks it
    // is a TextView before it becomes bookaeTvInfoTxt, so the field and the click target are one
    // instance.
    view = Utils.findRequiredView(source, R.id.bookae_tv_booktype, "field 'bookaeTvInfoTxt' and method 'onViewClicked'");
    target.bookaeTvInfoTxt = Utils.castView(view, R.id.bookae_tv_booktype, "field 'bookaeTvInfoTxt'", TextView.class);
    viewBookType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bookaeEtBookname = Utils.findRequiredViewAsType(source, R.id.bookae_et_bookname, "field 'bookaeEtBookname'", EditText.class);
    // The back view is not stored in the activity; onClick is the only route by which the activity
    // sees it.
    view = Utils.findRequiredView(source, R.id.bookae_iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanLl, "method 'onViewClicked'");
    viewScanLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendBookActivity target = this.target;
    // unbind throws if called again after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookaeTvInfoTxt = null;
    target.bookaeEtBookname = null;

    // viewBookType and bookaeTvInfoTxt are the same view; the field was nulled above and the
    // listener is removed here.
    viewBookType.setOnClickListener(null);
    viewBookType = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewScanLl.setOnClickListener(null);
    viewScanLl = null;
  }
}
