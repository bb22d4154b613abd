/*
 * Looks up the search screen's views under a root view, stores them in AddSearchBookActivity's
 * fields, and sends taps on the cancel view and the no-result search view to the activity's
 * onClick. The constructor does every lookup at once. unbind later nulls the same fields and
 * detaches both listeners, so binding must follow layout inflation and unbind may run only once.
 */
package com.caldalia.diarynotes.ui.activity.book.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldalia.diarynotes.R;

public class AddSearchBookActivity_ViewBinding implements Unbinder {
  private AddSearchBookActivity target;

  /**
   * Kept only so unbind can detach its listener; the anonymous listener holds the activity, so
   * leaving it attached keeps the activity reachable from the view.
   */
  private View cancelTvView;

  private View noResultSearchView;

  /**
   * Searches the window's decor view, so every id must already be in the activity's content;
   * binding before setContentView makes the lookups throw.
   */
  @UiThread
  public AddSearchBookActivity_ViewBinding(AddSearchBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSearchBookActivity_ViewBinding(final AddSearchBookActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type, so layout mismatches fail at bind time.
    target.infoEdt = Utils.findRequiredViewAsType(source, R.id.infoEdt, "field 'infoEdt'", EditText.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onViewClicked'");
    cancelTvView = view;
    // Both views share one handler, so target.onClick must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_noresult, "method 'onViewClicked'");
    noResultSearchView = view;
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
    AddSearchBookActivity target = this.target;
    // unbind sets target to null below, so a second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoEdt = null;
    target.infoTv = null;
    target.noResultLl = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    noResultSearchView.setOnClickListener(null);
    noResultSearchView = null;
  }
}
