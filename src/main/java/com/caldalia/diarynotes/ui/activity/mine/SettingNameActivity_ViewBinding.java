/*
 * Looks up the views of a SettingNameActivity's layout by id, stores them into the activity's
 * fields and attaches click listeners, then undoes all of that in unbind. The constructor must run
 * once the activity's content view exists. The private view fields hold every view that got a
 * listener, including delRl and shareRl, which have no field on the activity, so unbind can detach
 * each listener.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class SettingNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private SettingNameActivity target;

  private View viewBackIv;

  private View viewBackRl;

  /**
   * delRl and shareRl are held only here, because the activity has no field for them and unbind
   * still needs them to clear their listeners.
   */
  private View viewDelRl;

  private View viewShareRl;

  @UiThread
  public SettingNameActivity_ViewBinding(SettingNameActivity target) {
    // Searches the whole window's decor view, so every id below must be in the hierarchy the
    // activity has already set; otherwise the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNameActivity_ViewBinding(final SettingNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the description string, when the id is
    // absent; castView then throws in the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one's
    // pass through the main thread has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.backRl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.backRl, "field 'backRl'", RelativeLayout.class);
    viewBackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", EditText.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // Bound for the click only: the view is not stored into the activity.
    view = Utils.findRequiredView(source, R.id.delRl, "method 'onViewClicked'");
    viewDelRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.shareRl, "method 'onViewClicked'");
    viewShareRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNameActivity target = this.target;
    // The local copy is taken before the field is cleared, so a second call fails here instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.backRl = null;
    target.nameTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
    viewDelRl.setOnClickListener(null);
    viewDelRl = null;
    viewShareRl.setOnClickListener(null);
    viewShareRl = null;
  }
}
