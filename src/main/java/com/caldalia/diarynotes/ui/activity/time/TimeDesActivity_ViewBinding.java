/*
 * Binds a TimeDesActivity's layout to its fields: start and end inputs, a completion checkbox,
 * date and time rows with their labels, totals and title texts. It registers debounced click
 * listeners on ten views. The constructor must run after the content view is set and throws if any
 * id is missing or has the wrong widget class. unbind may run once: it nulls the activity fields
 * and then removes each listener through the ten view* fields.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class TimeDesActivity_ViewBinding implements Unbinder {
  private TimeDesActivity target;

  /**
   * Every view* field mirrors one registered listener; backIv, backRl, saveTv and the read-time
   * click area exist only here, because the activity has no field for them.
   */
  private View viewConTimeTv;

  private View viewHandExitTv;

  private View viewHandReadDateCl;

  private View viewHandReadTimeCl;

  private View viewQuitTimeTv;

  private View viewRightTv;

  private View viewBackIv;

  private View viewBackRl;

  private View viewSaveTv;

  private View viewReadTimeClick;

  @UiThread
  public TimeDesActivity_ViewBinding(TimeDesActivity target) {
    // Searches from the window's decor view, so it must run after the content view is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeDesActivity_ViewBinding(final TimeDesActivity target, View source) {
    this.target = target;

    View view;
    // A single findRequiredView call both supplies the field, after castView checks the type, and
    // receives the listener, so both refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.conTimeTv, "field 'conTimeTv' and method 'onViewClicked'");
    target.conTimeTv = Utils.castView(view, R.id.conTimeTv, "field 'conTimeTv'", TextView.class);
    viewConTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    // The id is hand_tv_exit while the field is handExitTv; the id-to-field mapping is fixed in
    // these strings and calls.
    view = Utils.findRequiredView(source, R.id.hand_tv_exit, "field 'handExitTv' and method 'onViewClicked'");
    target.handExitTv = Utils.castView(view, R.id.hand_tv_exit, "field 'handExitTv'", TextView.class);
    viewHandExitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    // Whole ConstraintLayout rows are the click targets, while the TextViews bound after them only
    // display the values.
    view = Utils.findRequiredView(source, R.id.hand_cl_readdate, "field 'handReadDateCl' and method 'onViewClicked'");
    target.handReadDateCl = Utils.castView(view, R.id.hand_cl_readdate, "field 'handReadDateCl'", ConstraintLayout.class);
    viewHandReadDateCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    // Not clickable: only stored so the activity can write the chosen date.
    target.handReadDateTv = Utils.findRequiredViewAsType(source, R.id.hand_tv_readdate, "field 'handReadDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hand_cl_readtime, "field 'handReadTimeCl' and method 'onViewClicked'");
    target.handReadTimeCl = Utils.castView(view, R.id.hand_cl_readtime, "field 'handReadTimeCl'", ConstraintLayout.class);
    viewHandReadTimeCl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    target.handReadTimeTv = Utils.findRequiredViewAsType(source, R.id.hand_tv_readtime, "field 'handReadTimeTv'", TextView.class);
    // The end and start inputs are bound in this order, end first; the order matters only for
    // which missing id is reported first.
    target.inputEndEdt = Utils.findRequiredViewAsType(source, R.id.inputEndEdt, "field 'inputEndEdt'", EditText.class);
    target.inputStartEdt = Utils.findRequiredViewAsType(source, R.id.inputStartEdt, "field 'inputStartEdt'", EditText.class);
    // The CheckBox is bound as a field with no listener here, so any state change handling is left
    // to the activity.
    target.isEndCheck = Utils.findRequiredViewAsType(source, R.id.isEndCheck, "field 'isEndCheck'", CheckBox.class);
    // Layout id timeDes_tv_type maps to the field progressTypeTv.
    target.progressTypeTv = Utils.findRequiredViewAsType(source, R.id.timeDes_tv_type, "field 'progressTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quitTimeTv, "field 'quitTimeTv' and method 'onViewClicked'");
    target.quitTimeTv = Utils.castView(view, R.id.quitTimeTv, "field 'quitTimeTv'", TextView.class);
    viewQuitTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    target.timeAllTv = Utils.findRequiredViewAsType(source, R.id.timeAllTv, "field 'timeAllTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.rightTv, "field 'rightTv'", TextView.class);
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    // rightIv is a field only; the clickable element on the right is rightTv.
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'rightIv'", ImageView.class);
    // From here on the views get listeners but are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    viewBackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    view = Utils.findRequiredView(source, R.id.saveTv, "method 'onViewClicked'");
    viewSaveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
    // The id timeDes_readtime_click is a separate click area from hand_cl_readtime, and each keeps
    // its own listener.
    view = Utils.findRequiredView(source, R.id.timeDes_readtime_click, "method 'onViewClicked'");
    viewReadTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second call throw IllegalStateException.
    this.target = null;

    // Fields are nulled in the same order they were bound, which makes additions easy to check
    // against the constructor.
    target.conTimeTv = null;
    target.handExitTv = null;
    target.handReadDateCl = null;
    target.handReadDateTv = null;
    target.handReadTimeCl = null;
    target.handReadTimeTv = null;
    target.inputEndEdt = null;
    target.inputStartEdt = null;
    target.isEndCheck = null;
    target.progressTypeTv = null;
    target.quitTimeTv = null;
    target.timeAllTv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.rightIv = null;

    // Each listener is detached before its reference is dropped. A view added to the constructor
    // with a listener needs a matching pair of lines here.
    viewConTimeTv.setOnClickListener(null);
    viewConTimeTv = null;
    viewHandExitTv.setOnClickListener(null);
    viewHandExitTv = null;
    viewHandReadDateCl.setOnClickListener(null);
    viewHandReadDateCl = null;
    viewHandReadTimeCl.setOnClickListener(null);
    viewHandReadTimeCl = null;
    viewQuitTimeTv.setOnClickListener(null);
    viewQuitTimeTv = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
    viewSaveTv.setOnClickListener(null);
    viewSaveTv = null;
    viewReadTimeClick.setOnClickListener(null);
    viewReadTimeClick = null;
  }
}
