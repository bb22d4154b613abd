/*
 * Connects a BookShelfBooksActivity to its inflated layout. The constructor writes eleven typed
 * widget references into the activity and hooks five views to debounced listeners that all call
 * the activity's onClick. One of them, creatBookJiaTv, is both a field and a click target. Only
 * the click targets are remembered here, because unbind needs them to remove the listeners after
 * it has cleared the activity's fields; binding and unbinding run on the UI thread, and the
 * binding is spent after one unbind.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.view.View;
import android.widget.ImageView;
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

public class BookShelfBooksActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-released marker.
   */
  private BookShelfBooksActivity target;

  private View viewAllSelectedTv;

  private View viewCreatBookJiaTv;

  private View viewBackRl;

  private View viewDelLl;

  private View viewShareRl;

  @UiThread
  public BookShelfBooksActivity_ViewBinding(BookShelfBooksActivity target) {
    // Delegates with the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShelfBooksActivity_ViewBinding(final BookShelfBooksActivity target, View source) {
    this.target = target;

    View view;
    // Only the click is wired for allSelectedTv; the reference is kept solely so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.allSelectedTv, "field 'allSelectedTv' and method 'onViewClicked'");
    viewAllSelectedTv = view;
    // Debouncing drops a click that arrives while the previous one is still pending, so quick
    // repeated taps trigger onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each typed lookup throws IllegalStateException if the id is missing or the view is not of
    // the requested class.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
    target.edtLl = Utils.findRequiredViewAsType(source, R.id.edtLl, "field 'edtLl'", LinearLayout.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
    target.noLl = Utils.findRequiredViewAsType(source, R.id.noLl, "field 'noLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.removeTv = Utils.findRequiredViewAsType(source, R.id.removeTv, "field 'removeTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // creatBookJiaTv is looked up once as a plain View for the listener. castView then checks that
    // it is a TextView before storing it in the activity, so the field and the click target are
    // one instance.
    view = Utils.findRequiredView(source, R.id.creatBookJiaTv, "field 'creatBookJiaTv' and method 'onViewClicked'");
    target.creatBookJiaTv = Utils.castView(view, R.id.creatBookJiaTv, "field 'creatBookJiaTv'", TextView.class);
    viewCreatBookJiaTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    viewBackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // delLl and shareRl feed the same onClick as the other targets; the handler is passed the
    // clicked view to distinguish them.
    view = Utils.findRequiredView(source, R.id.delLl, "method 'onViewClicked'");
    viewDelLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareRl, "method 'onViewClicked'");
    viewShareRl = view;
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
    BookShelfBooksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw before any field is touched.
    this.target = null;

    target.backIv = null;
    target.edtLl = null;
    target.iconIv = null;
    target.noLl = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.removeTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleTv = null;
    // creatBookJiaTv is cleared with the other fields; its listener is removed separately below
    // through viewCreatBookJiaTv.
    target.creatBookJiaTv = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewAllSelectedTv.setOnClickListener(null);
    viewAllSelectedTv = null;
    viewCreatBookJiaTv.setOnClickListener(null);
    viewCreatBookJiaTv = null;
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
    viewDelLl.setOnClickListener(null);
    viewDelLl = null;
    viewShareRl.setOnClickListener(null);
    viewShareRl = null;
  }
}
