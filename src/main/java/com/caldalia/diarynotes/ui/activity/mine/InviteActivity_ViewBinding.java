/*
 * Binds InviteActivity's title, invite code, invite message and VIP texts and its RecyclerView to
 * the activity's fields. It forwards taps on the back row, the inviteMineCodeBtn view and the
 * invite row to the activity's onClick, which receives the tapped view. unbind clears the five
 * fields, detaches the three listeners and releases the held views; calling it twice throws.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View backRlView;

  private View inviteMineCodeBtnView;

  private View inviteRlView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the decor view as the root, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'mTitleNameTv'", TextView.class);
    target.inviteCodeTv = Utils.findRequiredViewAsType(source, R.id.inviteCodeTv, "field 'inviteCodeTv'", TextView.class);
    target.inviteMsgTv = Utils.findRequiredViewAsType(source, R.id.inviteMsgTv, "field 'inviteMsgTv'", TextView.class);
    // tvGetVIP is stored but not made clickable by this binding.
    target.tvGetVIP = Utils.findRequiredViewAsType(source, R.id.tvGetVIP, "field 'tvGetVIP'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These three views get no activity field; the private fields are the only references unbind
    // can use to remove their listeners.
    backRlView = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    // Debounced: a tap arriving while another debounced click is pending in the same frame is
    // dropped.
    backRlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    inviteMineCodeBtnView = Utils.findRequiredView(source, R.id.inviteMineCodeBtn, "method 'onViewClicked'");
    inviteMineCodeBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    inviteRlView = Utils.findRequiredView(source, R.id.inviteRl, "method 'onViewClicked'");
    inviteRlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.inviteCodeTv = null;
    target.inviteMsgTv = null;
    target.tvGetVIP = null;
    target.recyclerView = null;

    // Listeners go before the references so no view keeps pointing at the activity through its
    // anonymous listener.
    backRlView.setOnClickListener(null);
    backRlView = null;
    inviteMineCodeBtnView.setOnClickListener(null);
    inviteMineCodeBtnView = null;
    inviteRlView.setOnClickListener(null);
    inviteRlView = null;
  }
}
