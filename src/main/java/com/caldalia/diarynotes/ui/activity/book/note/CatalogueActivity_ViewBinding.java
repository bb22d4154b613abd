package com.caldalia.diarynotes.ui.activity.book.note;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldalia.diarynotes.R;

/**
 * Connects the catalogue screen's views to fields. No click handlers are set here, so unbind only
 * has to clear fields.
 */
public class CatalogueActivity_ViewBinding implements Unbinder {
  private CatalogueActivity target;

  @UiThread
  public CatalogueActivity_ViewBinding(CatalogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogueActivity_ViewBinding(CatalogueActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the requested class. The quoted
    // text names the field in that error.
    // right_text_01_fl and right_text_01_tv are stored as mEditFl and mEditTextTv. Keep these ids
    // in step with those names.
    target.mEditFl = Utils.findRequiredViewAsType(source, R.id.right_text_01_fl, "field 'mEditFl'", FrameLayout.class);
    target.mEditTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_01_tv, "field 'mEditTextTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogueActivity target = this.target;
    // Unbinding twice is an error because the target reference is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditFl = null;
    target.mEditTextTv = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTitleNameTv = null;
  }
}
