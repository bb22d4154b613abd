/*
 * Binds a search results fragment to its layout: the constructor finds four views under the given
 * root by id and stores them in the fragment's fields, and unbind sets them back to null. unbind
 * may run only once.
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

public class SearchJiFragment_ViewBinding implements Unbinder {
  private SearchJiFragment target;

  @UiThread
  public SearchJiFragment_ViewBinding(SearchJiFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw IllegalStateException, so a
    // broken layout fails when the fragment binds.
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchJiFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTv = null;
    target.noResultLl = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
