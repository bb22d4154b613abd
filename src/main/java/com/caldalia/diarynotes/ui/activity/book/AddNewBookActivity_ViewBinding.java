/*
 * Connects an AddNewBookActivity to its book-entry form. It fetches the required EditText,
 * TextView, ImageView and ConstraintLayout widgets from a root view into the activity's fields and
 * attaches click listeners to nine of them. Every listener passes the tapped view to the
 * activity's single onClick, so that method has to branch on the view it receives. The nine
 * clickable views are also kept in private fields. unbind nulls the activity fields, then removes
 * each listener, and it may run only once.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class AddNewBookActivity_ViewBinding implements Unbinder {
  private AddNewBookActivity target;

  /**
   * Each private View field here holds a view that was given a listener, so that unbind can later
   * detach it. After unbind, all of these fields are null.
   */
  private View bookStateView;

  private View bookTypeView;

  private View ebookProgressTypeView;

  private View timePubView;

  private View bookImageView;

  private View bookPriceView;

  private View saveView;

  private View moreInfoShowView;

  /**
   * The back icon is bound only for clicks and has no matching field in the activity.
   */
  private View backView;

  @UiThread
  public AddNewBookActivity_ViewBinding(AddNewBookActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewBookActivity_ViewBinding(final AddNewBookActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view. The view is found untyped, cast into the
    // activity field, saved for unbind, and then given its listener.
    View view;
    target.bookEtTranslator = Utils.findRequiredViewAsType(source, R.id.bookae_et_translator, "field 'bookEtTranslator'", EditText.class);
    target.bookEtWordsCount = Utils.findRequiredViewAsType(source, R.id.bookae_et_wordscount, "field 'bookEtWordsCount'", EditText.class);
    // If the id is missing, this throws an IllegalStateException whose message names the field and
    // method. A layout without one of these ids therefore fails at bind time rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.bookae_tv_readstatus, "field 'bookStateTv' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, so a layout that uses a different
    // widget type for this id also fails here.
    target.bookStateTv = Utils.castView(view, R.id.bookae_tv_readstatus, "field 'bookStateTv'", TextView.class);
    bookStateView = view;
    // The debouncing listener drops any click that arrives before the main thread has processed
    // the previous one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bookPageCurEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_nowpage, "field 'bookPageCurEdt'", EditText.class);
    target.ebookCurPageEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_currentprogress, "field 'ebookCurPageEt'", EditText.class);
    target.ebookCurPrecentEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_currentprecent, "field 'ebookCurPrecentEt'", EditText.class);
    target.bookPageAllEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_totalpage, "field 'bookPageAllEdt'", EditText.class);
    target.ebookTotalPageEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_totalprogress, "field 'ebookTotalPageEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bookae_tv_booktype, "field 'bookTypeTv' and method 'onViewClicked'");
    target.bookTypeTv = Utils.castView(view, R.id.bookae_tv_booktype, "field 'bookTypeTv'", TextView.class);
    bookTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The paper progress layout and the e-book progress layout are both bound here; which of them
    // is shown is left to the activity.
    target.paperProgressCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_progressinfo_paper, "field 'paperProgressCl'", ConstraintLayout.class);
    target.ebookProgressCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_progressinfo_ebook, "field 'ebookProgressCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bookae_tv_progresstype, "field 'ebookProgressTypeTv' and method 'onViewClicked'");
    target.ebookProgressTypeTv = Utils.castView(view, R.id.bookae_tv_progresstype, "field 'ebookProgressTypeTv'", TextView.class);
    ebookProgressTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two layouts hold the page-based and the percent-based e-book progress inputs.
    target.ebookPageCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_progresstype_page, "field 'ebookPageCl'", ConstraintLayout.class);
    target.ebookPercentCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_progresstype_percent, "field 'ebookPercentCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bookae_tv_publishtime, "field 'timePubTv' and method 'onViewClicked'");
    target.timePubTv = Utils.castView(view, R.id.bookae_tv_publishtime, "field 'timePubTv'", TextView.class);
    timePubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cover image is stored as bookIv and is also clickable.
    view = Utils.findRequiredView(source, R.id.bookae_iv_bookimg, "field 'bookIv' and method 'onViewClicked'");
    target.bookIv = Utils.castView(view, R.id.bookae_iv_bookimg, "field 'bookIv'", ImageView.class);
    bookImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bookNameEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_bookname, "field 'bookNameEdt'", EditText.class);
    target.authorNameEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_bookauthor, "field 'authorNameEdt'", EditText.class);
    target.bookPubEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_publishclub, "field 'bookPubEdt'", EditText.class);
    target.isbnEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_isbn, "field 'isbnEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_price, "field 'priceEt'", EditText.class);
    // The view with the bookrach id is kept in the bookPriceView field for unbinding.
    view = Utils.findRequiredView(source, R.id.bookae_tv_bookrach, "field 'bookJiaTv' and method 'onViewClicked'");
    target.bookJiaTv = Utils.castView(view, R.id.bookae_tv_bookrach, "field 'bookJiaTv'", TextView.class);
    bookPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookae_tv_save, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.bookae_tv_save, "field 'saveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.moreInfoCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_info_more, "field 'moreInfoCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bookae_iv_infoshow, "field 'moreInfoShowIv' and method 'onViewClicked'");
    target.moreInfoShowIv = Utils.castView(view, R.id.bookae_iv_infoshow, "field 'moreInfoShowIv'", ImageView.class);
    moreInfoShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is attached to the back icon; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.bookae_iv_back, "method 'onViewClicked'");
    backView = view;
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
    AddNewBookActivity target = this.target;
    // A repeated unbind fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's widget fields drops its references to the view tree once the binding
    // ends.
    target.bookEtTranslator = null;
    target.bookEtWordsCount = null;
    target.bookStateTv = null;
    target.bookPageCurEdt = null;
    target.ebookCurPageEt = null;
    target.ebookCurPrecentEt = null;
    target.bookPageAllEdt = null;
    target.ebookTotalPageEt = null;
    target.bookTypeTv = null;
    target.paperProgressCl = null;
    target.ebookProgressCl = null;
    target.ebookProgressTypeTv = null;
    target.ebookPageCl = null;
    target.ebookPercentCl = null;
    target.timePubTv = null;
    target.bookIv = null;
    target.bookNameEdt = null;
    target.authorNameEdt = null;
    target.bookPubEdt = null;
    target.isbnEt = null;
    target.priceEt = null;
    target.bookJiaTv = null;
    target.saveTv = null;
    target.moreInfoCl = null;
    target.moreInfoShowIv = null;

    // Each listener is removed before its view reference is nulled. This releases the anonymous
    // listener that captured the activity as target.
    bookStateView.setOnClickListener(null);
    bookStateView = null;
    bookTypeView.setOnClickListener(null);
    bookTypeView = null;
    ebookProgressTypeView.setOnClickListener(null);
    ebookProgressTypeView = null;
    timePubView.setOnClickListener(null);
    timePubView = null;
    bookImageView.setOnClickListener(null);
    bookImageView = null;
    bookPriceView.setOnClickListener(null);
    bookPriceView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    moreInfoShowView.setOnClickListener(null);
    moreInfoShowView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
