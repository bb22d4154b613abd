/*
 * Binds SettingBookListShowActivity to its layout. It assigns four Switch fields and one title
 * TextView to the activity, then attaches DebouncingOnClickListener instances to the back view and
 * five icon views. All lookups use findRequiredView, so every id must exist in the layout. unbind
 * nulls the five assigned fields on the target, then removes the six listeners and drops the
 * stored views. A second unbind throws, because target is nulled first.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class SettingBookListShowActivity_ViewBinding implements Unbinder {
  private SettingBookListShowActivity target;

  private View viewBack;

  private View viewAbandonRead;

  private View viewAllBook;

  private View viewReaded;

  private View viewReading;

  private View viewWantRead;

  @UiThread
  public SettingBookListShowActivity_ViewBinding(SettingBookListShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingBookListShowActivity_ViewBinding(final SettingBookListShowActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup also casts the view to Switch, so a layout element with this id but another type
    // fails here rather than at a later use.
    target.abandonReadSwitchIv = Utils.findRequiredViewAsType(source, R.id.booklistmanage_sw_abandonread, "field 'abandonReadSwitchIv'", Switch.class);
    target.readedSwitchIv = Utils.findRequiredViewAsType(source, R.id.booklistmanage_sw_readed, "field 'readedSwitchIv'", Switch.class);
    target.readingSwitchIv = Utils.findRequiredViewAsType(source, R.id.booklistmanage_sw_reading, "field 'readingSwitchIv'", Switch.class);
    // titleTv is the only non-Switch field bound; the back and icon views are kept only in this
    // class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.wantReadSwitchIv = Utils.findRequiredViewAsType(source, R.id.booklistmanage_sw_wantread, "field 'wantReadSwitchIv'", Switch.class);
    // From here on, views are stored only in this binding's fields, because the activity has no
    // field for them; unbind still needs them to clear their listeners.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.booklistmanage_iv_abandonread, "method 'onClick'");
    viewAbandonRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.booklistmanage_iv_allbook, "method 'onClick'");
    viewAllBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.booklistmanage_iv_readed, "method 'onClick'");
    viewReaded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.booklistmanage_iv_reading, "method 'onClick'");
    viewReading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.booklistmanage_iv_wantread, "method 'onClick'");
    viewWantRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fields are nulled before listeners are cleared. After this, the activity's switches and
    // title must not be used until a new binding is made.
    SettingBookListShowActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.abandonReadSwitchIv = null;
    target.readedSwitchIv = null;
    target.readingSwitchIv = null;
    target.titleTv = null;
    target.wantReadSwitchIv = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAbandonRead.setOnClickListener(null);
    viewAbandonRead = null;
    viewAllBook.setOnClickListener(null);
    viewAllBook = null;
    viewReaded.setOnClickListener(null);
    viewReaded = null;
    viewReading.setOnClickListener(null);
    viewReading = null;
    viewWantRead.setOnClickListener(null);
    viewWantRead = null;
  }
}
