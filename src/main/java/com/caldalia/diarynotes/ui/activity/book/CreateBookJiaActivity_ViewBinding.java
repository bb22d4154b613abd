/*
 * Connects a CreateBookJiaActivity to its layout. The constructor fills the activity's name
 * EditText and title TextView fields and sends taps on the back and save views to the activity's
 * onClick. unbind later undoes both steps. The two clickable views are kept in private fields only
 * so that unbind can detach their listeners.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class CreateBookJiaActivity_ViewBinding implements Unbinder {
  private CreateBookJiaActivity target;

  private View backView;

  private View saveView;

  @UiThread
  public CreateBookJiaActivity_ViewBinding(CreateBookJiaActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set. If any required id is missing, the lookup throws and names the field or method in its
    // message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateBookJiaActivity_ViewBinding(final CreateBookJiaActivity target, View source) {
    this.target = target;

    target.bookJiaNameEdt = Utils.findRequiredViewAsType(source, R.id.bookJiaNameEdt, "field 'bookJiaNameEdt'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener lets a tap through to doClick only when no other debouncing click is
    // still waiting on the UI thread. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveRl, "method 'onViewClicked'");
    saveView = view;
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
    CreateBookJiaActivity target = this.target;
    // target is nulled before anything else is cleared, so a second unbind call fails here.
    // Without this, it would go on to dereference view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookJiaNameEdt = null;
    target.titleTv = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
