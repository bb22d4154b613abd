/*
 * Binds BindPhoneActivity's code-request text, phone and SMS inputs and confirm text to its
 * fields, and sends taps on the back icon to the activity's onClickViews. unbind clears the four
 * fields, detaches the one listener and drops the back icon reference.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View backIvView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // The get-code and confirm views are only stored here; this binding sets up no click handling
    // for them.
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'mGetCodeTv'", TextView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdit'", EditText.class);
    target.mSmsEdit = Utils.findRequiredViewAsType(source, R.id.sms_edt, "field 'mSmsEdit'", EditText.class);
    target.mTrueTv = Utils.findRequiredViewAsType(source, R.id.true_tv, "field 'mTrueTv'", TextView.class);
    backIvView = Utils.findRequiredView(source, R.id.back_iv, "method 'onClickViews'");
    // Debounced, so repeated taps within one frame reach onClickViews once.
    backIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViews(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetCodeTv = null;
    target.mPhoneEdit = null;
    target.mSmsEdit = null;
    target.mTrueTv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
