/*
 * Wires AboutActivity to its layout. The two-argument constructor looks up each required view
 * under the given root and stores the icon and version widgets in the activity's fields. It also
 * routes taps on four clickable views to the activity's onClick, which tells them apart by the
 * clicked view. unbind reverses this once: it clears the activity fields, detaches the listeners
 * and drops the held views so they are not kept alive after the activity is done.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; null after unbind marks the binding as cleared.
   */
  private AboutActivity target;

  /**
   * The clickable views are kept in their own fields because the activity gets no reference to
   * them, and unbind needs them to remove listeners.
   */
  private View backRlView;

  private View updateContextView;

  private View userAgreementView;

  private View userPrivacyView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent under source or the view
    // is not an ImageView.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    backRlView = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    // The debouncing listener drops a tap that arrives while an earlier debounced click is still
    // pending in the same main-thread frame.
    backRlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    updateContextView = Utils.findRequiredView(source, R.id.update_context, "method 'onViewClicked'");
    updateContextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    userAgreementView = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onViewClicked'");
    userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    userPrivacyView = Utils.findRequiredView(source, R.id.user_privacy_tv, "method 'onViewClicked'");
    userPrivacyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.versionTv = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
    updateContextView.setOnClickListener(null);
    updateContextView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    userPrivacyView.setOnClickListener(null);
    userPrivacyView = null;
  }
}
