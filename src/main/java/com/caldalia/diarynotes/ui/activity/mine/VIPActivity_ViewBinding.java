/*
 * Binds a VIPActivity's list, text views and buy container to its fields and makes closeRl finish
 * the activity. unbind reverses this and may only be called once. Any missing id in the inflated
 * layout makes the constructor throw.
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

public class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  private View viewCloseRl;

  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.desTv, "field 'desTv'", TextView.class);
    target.tvOpenBuyCode = Utils.findRequiredViewAsType(source, R.id.tv_open_buy_code, "field 'tvOpenBuyCode'", TextView.class);
    target.tvFreeVip = Utils.findRequiredViewAsType(source, R.id.tv_free_vip, "field 'tvFreeVip'", TextView.class);
    // findRequiredView is used without a cast, so no type check is made for llVipBuy.
    target.llVipBuy = Utils.findRequiredView(source, R.id.ll_vip_buy, "field 'llVipBuy'");
    // closeRl has no activity field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.closeRl, "method 'onViewClicked'");
    viewCloseRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Closes the screen directly instead of routing through an activity method.
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPActivity target = this.target;
    // A repeated unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.desTv = null;
    target.tvOpenBuyCode = null;
    target.tvFreeVip = null;
    target.llVipBuy = null;

    viewCloseRl.setOnClickListener(null);
    viewCloseRl = null;
  }
}
