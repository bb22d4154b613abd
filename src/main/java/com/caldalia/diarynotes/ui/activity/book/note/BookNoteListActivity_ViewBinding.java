/*
 * Wires a BookNoteListActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and hooks two clickable views to the activity's onClick;
 * unbind reverses all of it. The one-argument constructor searches the window's decor view, so the
 * content view must already be set or the first lookup throws. The clickable views are also kept
 * here so unbind can detach their listeners. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.caldalia.diarynotes.ui.activity.book.note;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldalia.diarynotes.R;

public class BookNoteListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the flag that causes a repeated unbind to fail.
   */
  private BookNoteListActivity target;

  private View noteAddView;

  private View titleBackView;

  @UiThread
  public BookNoteListActivity_ViewBinding(BookNoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookNoteListActivity_ViewBinding(final BookNoteListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this text if note_iv_add is absent. The raw View is kept so the
    // listener can be attached to it and later removed, and castView then checks that it is a
    // FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.note_iv_add, "field 'noteAddIv' and method 'onClick'");
    target.noteAddIv = Utils.castView(view, R.id.note_iv_add, "field 'noteAddIv'", FloatingActionButton.class);
    noteAddView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.noteRv = Utils.findRequiredViewAsType(source, R.id.note_rv, "field 'noteRv'", RecyclerView.class);
    target.noteSrl = Utils.findRequiredViewAsType(source, R.id.note_srl, "field 'noteSrl'", SmartRefreshLayout.class);
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
    target.selectedResultTv = Utils.findRequiredViewAsType(source, R.id.selectedResultTv, "field 'selectedResultTv'", TextView.class);
    target.bookIv = Utils.findRequiredViewAsType(source, R.id.bookIv, "field 'bookIv'", QMUIRadiusImageView.class);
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
    BookNoteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteAddIv = null;
    target.noteRv = null;
    target.noteSrl = null;
    target.titleNameTv = null;
    target.titleTv = null;
    target.authorTv = null;
    target.selectedResultTv = null;
    target.bookIv = null;

    noteAddView.setOnClickListener(null);
    noteAddView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
