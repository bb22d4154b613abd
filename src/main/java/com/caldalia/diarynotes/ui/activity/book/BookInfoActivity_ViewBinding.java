/*
 * Wires the back, more and share views in a BookInfoActivity's layout to the activity's onClick,
 * and detaches them again on unbind. No widget is stored in the activity's fields, so unbind only
 * removes listeners and clears its own private view references.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class BookInfoActivity_ViewBinding implements Unbinder {
  private BookInfoActivity target;

  /**
   * These three fields are held only so that unbind can remove the listeners. Each view passes
   * itself to onClick, which has to branch on it.
   */
  private View backView;

  private View moreView;

  private View shareView;

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookInfoActivity_ViewBinding(final BookInfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.readinfo_iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener keeps a rapid repeat tap from reaching onClick a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.readinfo_iv_more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.readinfo_share, "method 'onClick'");
    shareView = view;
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
    BookInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a repeated unbind throws from the check above.
    this.target = null;


    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
