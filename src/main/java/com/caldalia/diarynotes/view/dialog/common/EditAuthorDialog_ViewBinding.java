/*
 * Binds the author edit dialog's input field and title text to its fields, and attaches click
 * listeners to its cancel and confirm controls. Those two views are kept in this binding only, so
 * unbind can detach them after nulling the dialog's fields.
 */
package com.caldalia.diarynotes.view.dialog.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class EditAuthorDialog_ViewBinding implements Unbinder {
  private EditAuthorDialog target;

  private View cancelView;

  private View sureView;

  @UiThread
  public EditAuthorDialog_ViewBinding(EditAuthorDialog target) {
    // The decor view of the dialog's window is the search root, so the window must already hold
    // the dialog's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAuthorDialog_ViewBinding(final EditAuthorDialog target, View source) {
    this.target = target;

    View view;
    // Both lookups throw IllegalStateException when the id is missing or the view is of another
    // type.
    target.mAuthorEdt = Utils.findRequiredViewAsType(source, R.id.dialog_edit_edt, "field 'mAuthorEdt'", EditText.class);
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_name_tv, "field 'mTitleNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "method 'onClickViews'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      }
    });
    // The local view is reused for each control, so each reference is saved to its own field
    // before it is overwritten; unbind needs both.
    view = Utils.findRequiredView(source, R.id.dialog_sure_tv, "method 'onClickViews'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    EditAuthorDialog target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthorEdt = null;
    target.mTitleNameTv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
