/*
 * Binds AccountActivity's seven display widgets and seven clickable views to its layout, and sends
 * every tap to the activity's onClick with the tapped view so it can branch on its id. The
 * right-side frame is both a field and a click target, so it is looked up once and cast, not found
 * twice. unbind must be called at most once. It nulls the activity fields first, then strips each
 * listener and releases the held views.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; whether it is null is the only record of whether
   * unbinding already happened.
   */
  private AccountActivity target;

  private View rightTextFlView;

  private View accountSettingView;

  private View backRlView;

  private View idLlView;

  private View headLlView;

  private View nameLlView;

  private View sexLlView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Searches the whole decor view, so the content view must be set before this; any missing id
    // makes the constructor throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType both looks up and type-checks, so a layout change that swaps a
    // widget type fails here at bind time rather than at first use.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.idTv, "field 'idTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'rightTv'", TextView.class);
    // Looked up as a plain View first so the same instance can be kept for listener removal and,
    // after the cast below, also stored in the activity's righFrameLayout field.
    rightTextFlView = Utils.findRequiredView(source, R.id.right_text_fl, "field 'righFrameLayout' and method 'onViewClicked'");
    target.righFrameLayout = Utils.castView(rightTextFlView, R.id.right_text_fl, "field 'righFrameLayout'", FrameLayout.class);
    // All seven listeners forward to the same onClick, so the activity must tell them apart by the
    // view's id.
    rightTextFlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The views from here on have no activity field, so these private fields are their only
    // reference and are what unbind later clears.
    accountSettingView = Utils.findRequiredView(source, R.id.accountSettingLl, "method 'onViewClicked'");
    accountSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    backRlView = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backRlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    idLlView = Utils.findRequiredView(source, R.id.id_ll, "method 'onViewClicked'");
    idLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    headLlView = Utils.findRequiredView(source, R.id.headLl, "method 'onViewClicked'");
    headLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    nameLlView = Utils.findRequiredView(source, R.id.nameLl, "method 'onViewClicked'");
    nameLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    sexLlView = Utils.findRequiredView(source, R.id.sex_ll, "method 'onViewClicked'");
    sexLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // The target is captured locally so its fields can still be cleared after this.target is
    // nulled to block a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.idTv = null;
    target.mSexTv = null;
    target.nameTv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.righFrameLayout = null;

    // Listeners are removed before the view references are dropped, since each anonymous listener
    // holds the activity and would otherwise keep it reachable from the view.
    rightTextFlView.setOnClickListener(null);
    rightTextFlView = null;
    accountSettingView.setOnClickListener(null);
    accountSettingView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    idLlView.setOnClickListener(null);
    idLlView = null;
    headLlView.setOnClickListener(null);
    headLlView = null;
    nameLlView.setOnClickListener(null);
    nameLlView = null;
    sexLlView.setOnClickListener(null);
    sexLlView = null;
  }
}
