/*
 * Binds a book search results fragment to its layout: the constructor finds five views under the
 * given root by id and stores them in the fragment's fields, and unbind sets those fields back to
 * null. unbind may run only once per binding.
 */
package com.caldalia.diarynotes.ui.fragment.book.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldalia.diarynotes.R;

public class SearchBookFragment_ViewBinding implements Unbinder {
  private SearchBookFragment target;

  @UiThread
  public SearchBookFragment_ViewBinding(SearchBookFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view has another type,
    // so a layout missing any of these ids fails here, during construction.
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.imgIv, "field 'imgIv'", ImageView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchBookFragment target = this.target;
    // this.target is cleared before the fields so that a second unbind call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.infoTv = null;
    target.noResultLl = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
