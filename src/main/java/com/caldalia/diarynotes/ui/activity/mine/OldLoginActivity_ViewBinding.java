/*
 * Connects OldLoginActivity's annotated fields and click method to the views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type, and assigns it to
 * the target. For the eight clickable views it also keeps the view and attaches a
 * DebouncingOnClickListener that forwards the click to onViewClicked. unbind reverses this: it
 * nulls every target field and clears every listener it installed. It can be called only once per
 * binding.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class OldLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. unbind uses its null value to detect a second
   * call.
   */
  private OldLoginActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove the listener even after the
   * target's fields have been nulled.
   */
  private View viewBackRl;

  private View viewGetCode;

  private View viewLogin;

  private View viewLoginWeixin;

  private View viewLoginQq;

  private View viewLoginWeibo;

  private View viewUserProtocol;

  private View viewUserPrivacy;

  @UiThread
  public OldLoginActivity_ViewBinding(OldLoginActivity target) {
    // With no explicit source view, the lookup searches the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldLoginActivity_ViewBinding(final OldLoginActivity target, View source) {
    this.target = target;

    View view;
    // backIv is only assigned and gets no listener. Its clicks are handled through the backRl
    // container bound next.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
    // The description string appears in the error that findRequiredView raises when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    viewBackRl = view;
    // All eight listeners forward to the same onViewClicked, which tells the views apart by id.
    // The debouncing wrapper drops rapid repeat taps across these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'mCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'mGetCodeTv' and method 'onViewClicked'");
    target.mGetCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'mGetCodeTv'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_login_tv, "field 'mLoginTv' and method 'onViewClicked'");
    target.mLoginTv = Utils.castView(view, R.id.login_login_tv, "field 'mLoginTv'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin_ll, "field 'loginWeixinLl' and method 'onViewClicked'");
    target.loginWeixinLl = Utils.castView(view, R.id.login_weixin_ll, "field 'loginWeixinLl'", LinearLayout.class);
    viewLoginWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_ll, "field 'loginQqLl' and method 'onViewClicked'");
    target.loginQqLl = Utils.castView(view, R.id.login_qq_ll, "field 'loginQqLl'", LinearLayout.class);
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo_ll, "field 'loginWeiboLl' and method 'onViewClicked'");
    target.loginWeiboLl = Utils.castView(view, R.id.login_weibo_ll, "field 'loginWeiboLl'", LinearLayout.class);
    viewLoginWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocol_tv, "field 'mUserProtocolTv' and method 'onViewClicked'");
    target.mUserProtocolTv = Utils.castView(view, R.id.user_protocol_tv, "field 'mUserProtocolTv'", TextView.class);
    viewUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy_tv, "field 'mUserPrivacyTv' and method 'onViewClicked'");
    target.mUserPrivacyTv = Utils.castView(view, R.id.user_privacy_tv, "field 'mUserPrivacyTv'", TextView.class);
    viewUserPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is nulled.
    OldLoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // this.target is cleared before the views are touched, so a repeated unbind call hits the
    // exception above instead of clearing the views again.
    this.target = null;

    target.backIv = null;
    target.backRl = null;
    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.mGetCodeTv = null;
    target.mLoginTv = null;
    target.loginWeixinLl = null;
    target.loginQqLl = null;
    target.loginWeiboLl = null;
    target.mUserProtocolTv = null;
    target.mUserPrivacyTv = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // hold references back to the activity through the anonymous listeners.
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLoginWeixin.setOnClickListener(null);
    viewLoginWeixin = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWeibo.setOnClickListener(null);
    viewLoginWeibo = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewUserPrivacy.setOnClickListener(null);
    viewUserPrivacy = null;
  }
}
