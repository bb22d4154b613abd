/*
 * Binds a ReadTimesActivity's info text, empty-state layout, title and RecyclerView to its fields,
 * and makes backRl finish the activity. unbind clears the fields and the backRl listener, and it
 * may only be called once.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class ReadTimesActivity_ViewBinding implements Unbinder {
  private ReadTimesActivity target;

  private View viewBackRl;

  @UiThread
  public ReadTimesActivity_ViewBinding(ReadTimesActivity target) {
    // Looks views up from the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadTimesActivity_ViewBinding(final ReadTimesActivity target, View source) {
    this.target = target;

    View view;
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    // The layout id uses underscores while the field name is camel case; the mapping is fixed
    // here.
    target.noResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // backRl is kept only in viewBackRl so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    viewBackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Repeated rapid taps are debounced, so finish is not triggered twice by a double tap.
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTimesActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTv = null;
    target.noResultLl = null;
    target.titleTv = null;
    target.recyclerView = null;

    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
  }
}
