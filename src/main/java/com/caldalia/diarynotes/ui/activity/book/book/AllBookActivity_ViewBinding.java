/*
 * Binds the views of an AllBookActivity screen. The constructor looks up four widgets by resource
 * id and stores them in the activity's fields, then attaches debounced click listeners to five
 * views that all forward to the activity's onClick. The view references kept in this class exist
 * only so unbind can later detach those listeners. Binding must run on the UI thread after the
 * layout is in place, and unbind reverses it exactly once.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.view.View;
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

public class AllBookActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private AllBookActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity itself gets no field for this view
   * or for the other click targets below.
   */
  private View viewBackRl;

  private View viewImgRl;

  private View viewImgIv;

  private View viewCreatBookJiaTv;

  private View viewAllSelectedTv;

  @UiThread
  public AllBookActivity_ViewBinding(AllBookActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBookActivity_ViewBinding(final AllBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description string when the id is
    // absent from the layout, so a missing widget fails at bind time rather than as a later null
    // dereference.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    viewBackRl = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // dispatched, so a double tap reaches onClick once; the same handler serves all five views, so
    // it is passed the clicked view v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also checks the class and throws if the view under bookAllLl is not a
    // LinearLayout.
    target.bookAllLl = Utils.findRequiredViewAsType(source, R.id.bookAllLl, "field 'bookAllLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRl, "method 'onViewClicked'");
    viewImgRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIv, "method 'onViewClicked'");
    viewImgIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.creatBookJiaTv, "method 'onViewClicked'");
    viewCreatBookJiaTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allSelectedTv, "method 'onViewClicked'");
    viewAllSelectedTv = view;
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
    // Copies and clears the target before anything else, so a second unbind throws instead of
    // touching the already-released views.
    AllBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity object lives
    // on.
    target.bookAllLl = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.titleTv = null;

    // Removing the listeners breaks the reference each anonymous listener holds to the activity.
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
    viewImgRl.setOnClickListener(null);
    viewImgRl = null;
    viewImgIv.setOnClickListener(null);
    viewImgIv = null;
    viewCreatBookJiaTv.setOnClickListener(null);
    viewCreatBookJiaTv = null;
    viewAllSelectedTv.setOnClickListener(null);
    viewAllSelectedTv = null;
  }
}
