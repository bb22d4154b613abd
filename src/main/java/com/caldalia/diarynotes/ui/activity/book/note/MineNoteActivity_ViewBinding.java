/*
 * Binds a MineNoteActivity's views by id into its fields and routes taps on the export view and
 * the title back frame to the activity's onClick; unbind undoes both. Every lookup is required, so
 * a missing id or a wrong view class throws in the constructor. The two clickable views are held
 * in this object rather than read back from the activity, because the back frame has no activity
 * field and unbind must still detach its listener.
 */
package com.caldalia.diarynotes.ui.activity.book.note;

import android.view.View;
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

public class MineNoteActivity_ViewBinding implements Unbinder {
  private MineNoteActivity target;

  private View exportView;

  private View titleBackView;

  @UiThread
  public MineNoteActivity_ViewBinding(MineNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineNoteActivity_ViewBinding(final MineNoteActivity target, View source) {
    this.target = target;

    View view;
    target.noteNullTv = Utils.findRequiredViewAsType(source, R.id.note_tv_null, "field 'noteNullTv'", TextView.class);
    target.noteRv = Utils.findRequiredViewAsType(source, R.id.note_rv, "field 'noteRv'", RecyclerView.class);
    target.noteSrl = Utils.findRequiredViewAsType(source, R.id.note_srl, "field 'noteSrl'", SmartRefreshLayout.class);
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.export, "field 'export' and method 'onClick'");
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // title_back_fl is bound only for its click. It forwards to the same onClick as export, with
    // the clicked view passed in.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClick'");
    titleBackView = view;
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
    MineNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteNullTv = null;
    target.noteRv = null;
    target.noteSrl = null;
    target.titleNameTv = null;
    target.topPanel = null;

    // Each anonymous listener holds the activity, so leaving it attached would keep the activity
    // reachable through its views.
    exportView.setOnClickListener(null);
    exportView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
