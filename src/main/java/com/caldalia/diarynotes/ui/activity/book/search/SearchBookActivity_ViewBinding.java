/*
 * Binds SearchBookActivity's search field, tab strip and view pager from a root view, and makes
 * the cancel view close the activity. unbind reverses this by nulling the three fields and
 * removing the cancel listener, and it may run only once per binding.
 */
package com.caldalia.diarynotes.ui.activity.book.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.view.tablayout.TabLayout;

public class SearchBookActivity_ViewBinding implements Unbinder {
  private SearchBookActivity target;

  private View cancelTvView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be set before
   * this runs.
   */
  @UiThread
  public SearchBookActivity_ViewBinding(SearchBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBookActivity_ViewBinding(final SearchBookActivity target, View source) {
    this.target = target;

    View view;
    target.infoEdt = Utils.findRequiredViewAsType(source, R.id.infoEdt, "field 'infoEdt'", EditText.class);
    target.mTattle = Utils.findRequiredViewAsType(source, R.id.tbtitle, "field 'mTattle'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onViewClicked'");
    cancelTvView = view;
    // A tap finishes the activity directly rather than going through an activity click handler;
    // the debouncing listener ignores a repeat tap that arrives before the main thread resets its
    // shared flag.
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
    SearchBookActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoEdt = null;
    target.mTattle = null;
    target.mViewPager = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
