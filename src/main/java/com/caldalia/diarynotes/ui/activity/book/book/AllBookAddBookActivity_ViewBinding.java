/*
 * Wires an AllBookAddBookActivity to its layout. Nine widgets, including the two lists, the
 * refresh layout, the edit box and the labels, are found by id, type-checked and written into the
 * activity's fields. Three clickable views get debounced listeners that call the activity's
 * onClick. The three view references held here serve only unbind, which nulls the activity's
 * fields and detaches the listeners; both steps belong on the UI thread, and unbind may be called
 * just once.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldalia.diarynotes.R;

public class AllBookAddBookActivity_ViewBinding implements Unbinder {
  private AllBookAddBookActivity target;

  private View viewBackRl;

  private View viewOkLl;

  private View viewBackIv;

  @UiThread
  public AllBookAddBookActivity_ViewBinding(AllBookAddBookActivity target) {
    // The decor view is the root of the whole window, so lookups succeed only after setContentView
    // has inflated a layout containing every id used below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBookAddBookActivity_ViewBinding(final AllBookAddBookActivity target, View source) {
    this.target = target;

    View view;
    // Field lookups and listener setup are interleaved. The order does not change the result, but
    // a missing or mistyped id stops the constructor at that line with an IllegalStateException,
    // leaving the earlier fields set.
    target.allSelectedRec = Utils.findRequiredViewAsType(source, R.id.allSelectedRec, "field 'allSelectedRec'", RecyclerView.class);
    // backRl is located but not stored in the activity; only this binding keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    viewBackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtLl = Utils.findRequiredViewAsType(source, R.id.edtLl, "field 'edtLl'", LinearLayout.class);
    target.infoEdt = Utils.findRequiredViewAsType(source, R.id.infoEdt, "field 'infoEdt'", EditText.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    // The field name and the resource id differ here; the id must match the layout, and the
    // description string only names the field in the error message.
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.removeTv = Utils.findRequiredViewAsType(source, R.id.removeTv, "field 'removeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The OkLl and backIv clicks reach the same onClick as backRl, which receives the clicked view
    // to tell them apart.
    view = Utils.findRequiredView(source, R.id.OkLl, "method 'onViewClicked'");
    viewOkLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onViewClicked'");
    viewBackIv = view;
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
    AllBookAddBookActivity target = this.target;
    // A second call finds target already null and throws, so callers must release the binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allSelectedRec = null;
    target.edtLl = null;
    target.infoEdt = null;
    target.infoTv = null;
    target.noResultLl = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.removeTv = null;
    target.titleTv = null;

    // Each listener captures the activity; clearing them here stops the views from keeping it
    // reachable.
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
    viewOkLl.setOnClickListener(null);
    viewOkLl = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
