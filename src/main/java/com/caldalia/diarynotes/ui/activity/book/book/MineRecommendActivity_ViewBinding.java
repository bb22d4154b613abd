/*
 * Binds a MineRecommendActivity. Four widgets (the title, the list, the refresh layout and the
 * empty-state text) are found by id and stored in the activity, and two views get debounced click
 * listeners. The back view's listener finishes the activity directly rather than going through a
 * shared click handler. unbind clears the four fields and both listeners, and it can run only
 * once.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldalia.diarynotes.R;

public class MineRecommendActivity_ViewBinding implements Unbinder {
  private MineRecommendActivity target;

  private View viewAddRecommend;

  private View viewBackRl;

  @UiThread
  public MineRecommendActivity_ViewBinding(MineRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRecommendActivity_ViewBinding(final MineRecommendActivity target, View source) {
    this.target = target;

    View view;
    // The resource ids here use underscores while the fields do not, so the id, not the field
    // name, is what must match the layout.
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleNameTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noteNullTv = Utils.findRequiredViewAsType(source, R.id.note_tv_null, "field 'noteNullTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addRecommend, "method 'onViewClicked'");
    viewAddRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    viewBackRl = view;
    // Tapping back calls finish on the activity; debouncing keeps a double tap from calling it
    // twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRecommendActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noteNullTv = null;

    // Removing the listeners and dropping the view references leaves nothing in this binding
    // pointing at the layout.
    viewAddRecommend.setOnClickListener(null);
    viewAddRecommend = null;
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
  }
}
