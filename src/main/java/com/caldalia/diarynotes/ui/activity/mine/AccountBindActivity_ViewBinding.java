/*
 * Connects AccountBindActivity to its layout. It stores the phone and title text views in the
 * activity and forwards taps on the back row and the quit view to the activity's onClick. unbind
 * clears those fields, removes both listeners and releases the views; a second call throws.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  private View backRlView;

  private View quitView;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // The decor view is used as the root, so the content view must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    backRlView = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backRlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    quitView = Utils.findRequiredView(source, R.id.quitTv, "method 'onViewClicked'");
    // Debounced like the back row, so a rapid second tap on quit in the same frame is ignored.
    quitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBindActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTv = null;
    target.titleTv = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
    quitView.setOnClickListener(null);
    quitView = null;
  }
}
