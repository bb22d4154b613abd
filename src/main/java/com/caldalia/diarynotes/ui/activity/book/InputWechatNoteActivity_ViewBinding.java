/*
 * Binds an InputWechatNoteActivity to its layout. It assigns four activity fields: a note count
 * text, a step layout, a step ViewPager and a title. It forwards taps on the back and input views
 * to the activity's onClick. unbind nulls those fields and detaches both listeners, and it may run
 * only once.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class InputWechatNoteActivity_ViewBinding implements Unbinder {
  private InputWechatNoteActivity target;

  private View backView;

  private View inputView;

  @UiThread
  public InputWechatNoteActivity_ViewBinding(InputWechatNoteActivity target) {
    // Views are searched from the decor view, so the content view must already be set, and every
    // listed id must exist there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputWechatNoteActivity_ViewBinding(final InputWechatNoteActivity target, View source) {
    this.target = target;

    target.noteNumTv = Utils.findRequiredViewAsType(source, R.id.wechatnote_tv_checknotenum, "field 'noteNumTv'", TextView.class);
    target.stepLl = Utils.findRequiredViewAsType(source, R.id.wechatnote_ll_step, "field 'stepLl'", LinearLayout.class);
    // Only the ViewPager reference is bound. No adapter or page listener is attached here.
    target.stepVp = Utils.findRequiredViewAsType(source, R.id.wechatnote_vp_step, "field 'stepVp'", ViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.wechatnote_tv_title, "field 'titleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wechatnote_iv_back, "method 'onClick'");
    backView = view;
    // Both click views share one debounced path into onClick, which must distinguish the back and
    // input taps by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatnote_tv_input, "method 'onClick'");
    inputView = view;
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
    InputWechatNoteActivity target = this.target;
    // target is nulled up front, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteNumTv = null;
    target.stepLl = null;
    target.stepVp = null;
    target.titleTv = null;

    // Removing the listeners releases the captured activity from both views.
    backView.setOnClickListener(null);
    backView = null;
    inputView.setOnClickListener(null);
    inputView = null;
  }
}
