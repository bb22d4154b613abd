/*
 * Wires an EditBookActivity to its book-editing layout. The constructor assigns twenty-five view
 * fields on the activity, such as text inputs, progress containers and the cover image. It
 * attaches a debounced click listener to nine views, and every one of them forwards to the
 * activity's single onClick. Eight of those nine views are also stored on the activity; the back
 * view is held only here. unbind reverses the process: it nulls all activity fields, then detaches
 * and forgets each listener view. After that, the binding cannot be used again.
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

public class EditBookActivity_ViewBinding implements Unbinder {
  private EditBookActivity target;

  /**
   * These nine View fields exist only so unbind can reach the views that got listeners. All of
   * them are null once unbind has run.
   */
  private View readStatusView;

  private View bookTypeView;

  private View progressTypeView;

  private View publishTimeView;

  private View bookImageView;

  private View bookJiaView;

  private View saveView;

  private View infoShowView;

  private View backView;

  @UiThread
  public EditBookActivity_ViewBinding(EditBookActivity target) {
    // The search root is the decor view, so this constructor works only after the activity's
    // layout is in place. Any missing id throws during construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBookActivity_ViewBinding(final EditBookActivity target, View source) {
    this.target = target;

    // view is reused as scratch for each clickable element. Each one is found once, cast into the
    // activity field, remembered in a private field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.bookae_tv_readstatus, "field 'bookStateTv' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout element must be a
    // TextView or a subclass of it.
    target.bookStateTv = Utils.castView(view, R.id.bookae_tv_readstatus, "field 'bookStateTv'", TextView.class);
    readStatusView = view;
    // All nine listeners call the same onClick with the tapped view. onClick must therefore tell
    // them apart by the view itself, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Plain fields without listeners are found and type-checked in one call. A wrong widget type
    // in the layout fails here, not later in the activity.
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
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The paper and ebook progress containers are both bound unconditionally. This binding sets no
    // visibility, so choosing which one shows is left to the activity.
    target.paperProgressCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_progressinfo_paper, "field 'paperProgressCl'", ConstraintLayout.class);
    target.ebookProgressCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_progressinfo_ebook, "field 'ebookProgressCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bookae_tv_progresstype, "field 'ebookProgressTypeTv' and method 'onViewClicked'");
    target.ebookProgressTypeTv = Utils.castView(view, R.id.bookae_tv_progresstype, "field 'ebookProgressTypeTv'", TextView.class);
    progressTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The page and percent containers for ebook progress are bound side by side, just like the
    // paper and ebook pair above.
    target.ebookPageCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_progresstype_page, "field 'ebookPageCl'", ConstraintLayout.class);
    target.ebookPercentCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_progresstype_percent, "field 'ebookPercentCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bookae_tv_publishtime, "field 'timePubTv' and method 'onViewClicked'");
    target.timePubTv = Utils.castView(view, R.id.bookae_tv_publishtime, "field 'timePubTv'", TextView.class);
    publishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.wordsCountEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_wordscount, "field 'wordsCountEt'", EditText.class);
    target.translatorEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_translator, "field 'translatorEt'", EditText.class);
    // The cover is an ImageView, yet it gets the same click forwarding as the text views. Its id
    // must therefore resolve to an ImageView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.bookae_iv_bookimg, "field 'bookIv' and method 'onViewClicked'");
    target.bookIv = Utils.castView(view, R.id.bookae_iv_bookimg, "field 'bookIv'", ImageView.class);
    bookImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bookNameEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_bookname, "field 'bookNameEdt'", EditText.class);
    target.authorNameEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_bookauthor, "field 'authorNameEdt'", EditText.class);
    target.bookPubEdt = Utils.findRequiredViewAsType(source, R.id.bookae_et_publishclub, "field 'bookPubEdt'", EditText.class);
    target.isbnEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_isbn, "field 'isbnEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.bookae_et_price, "field 'priceEt'", EditText.class);
    // The layout id and the activity field have different names. The id must match the layout, and
    // the field name must match the activity.
    view = Utils.findRequiredView(source, R.id.bookae_tv_bookrach, "field 'bookJiaTv' and method 'onViewClicked'");
    target.bookJiaTv = Utils.castView(view, R.id.bookae_tv_bookrach, "field 'bookJiaTv'", TextView.class);
    bookJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookae_tv_save, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.bookae_tv_save, "field 'saveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.moreInfoCl = Utils.findRequiredViewAsType(source, R.id.bookae_cl_info_more, "field 'moreInfoCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bookae_iv_infoshow, "field 'moreInfoShowIv' and method 'onViewClicked'");
    target.moreInfoShowIv = Utils.castView(view, R.id.bookae_iv_infoshow, "field 'moreInfoShowIv'", ImageView.class);
    infoShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back view is not stored on the activity. backView is its only reference, and unbind uses
    // it to remove the listener.
    view = Utils.findRequiredView(source, R.id.bookae_iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBookActivity target = this.target;
    // A second unbind, or an unbind after a failed construction that never set target, throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any later activity code that reads them gets null. unbind must
    // therefore come after the activity's last use of its views.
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
    target.wordsCountEt = null;
    target.translatorEt = null;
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

    // Each anonymous listener captures the final target. Removing the listeners stops the views
    // from keeping the activity reachable through them.
    readStatusView.setOnClickListener(null);
    readStatusView = null;
    bookTypeView.setOnClickListener(null);
    bookTypeView = null;
    progressTypeView.setOnClickListener(null);
    progressTypeView = null;
    publishTimeView.setOnClickListener(null);
    publishTimeView = null;
    bookImageView.setOnClickListener(null);
    bookImageView = null;
    bookJiaView.setOnClickListener(null);
    bookJiaView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    infoShowView.setOnClickListener(null);
    infoShowView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
