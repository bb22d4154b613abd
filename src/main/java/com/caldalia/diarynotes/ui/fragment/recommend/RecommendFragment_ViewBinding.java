/*
 * Binds the recommend fragment's list and refresh layout to its fields and attaches a click
 * listener to the addRecommend view. That view is kept only in this binding's field, so unbind can
 * remove the listener after nulling the fragment's fields.
 */
package com.caldalia.diarynotes.ui.fragment.recommend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldalia.diarynotes.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  private View addRecommendView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This lookup throws if addRecommend is missing. The view is kept in addRecommendView because
    // the fragment has no field for it, and unbind needs it.
    view = Utils.findRequiredView(source, R.id.addRecommend, "method 'onViewClicked'");
    addRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    // The anonymous listener holds a reference to this binding, so it is removed before the view
    // reference is dropped.
    addRecommendView.setOnClickListener(null);
    addRecommendView = null;
  }
}
