/*
 * Binds an EditBookNoteActivity to its note-editing layout. The constructor assigns seven activity
 * fields: two text areas, the camera image, an info layout, a page input, a right-hand text view
 * and a page RecyclerView. It routes taps on seven views to the activity's single onClick. Only
 * the camera and right-hand text views are both fields and click targets; the other five clickable
 * views are kept solely in private fields here. unbind clears the fields and then detaches every
 * listener in the order they were attached.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class EditBookNoteActivity_ViewBinding implements Unbinder {
  private EditBookNoteActivity target;

  private View cameraView;

  private View rightTextView;

  private View rightImageView;

  private View backView;

  private View ocrView;

  private View chooseView;

  private View chooseOcrView;

  @UiThread
  public EditBookNoteActivity_ViewBinding(EditBookNoteActivity target) {
    // The decor view is the search root, so the layout must be set before binding. A missing id
    // throws immediately.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBookNoteActivity_ViewBinding(final EditBookNoteActivity target, View source) {
    this.target = target;

    target.etExperience = Utils.findRequiredViewAsType(source, R.id.et_experience, "field 'etExperience'", EditText.class);
    target.etExcerpt = Utils.findRequiredViewAsType(source, R.id.et_excerpt, "field 'etExcerpt'", EditText.class);
    View view;
    // The camera view is found once and serves as both the activity field and a click target, so
    // it must be an ImageView.
    view = Utils.findRequiredView(source, R.id.cameraIv, "field 'cameraIv' and method 'onViewClicked'");
    target.cameraIv = Utils.castView(view, R.id.cameraIv, "field 'cameraIv'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.infoLl, "field 'infoLl'", LinearLayout.class);
    target.pageEt = Utils.findRequiredViewAsType(source, R.id.noteedit_et_page, "field 'pageEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.rightTv, "field 'rightTv'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view is stored only in rightImageView. The activity gets no field for it, so its single
    // connection to the activity is the click forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.rightIv, "field 'rightIv' and method 'onViewClicked'");
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only the RecyclerView reference is assigned here. No adapter or layout manager is set by
    // this binding.
    target.rvPage = Utils.findRequiredViewAsType(source, R.id.rv_page, "field 'rvPage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backRl, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back, OCR and two choose views are listener-only. If any id is absent from the layout,
    // construction fails, even though the activity never holds a reference to that view.
    view = Utils.findRequiredView(source, R.id.tv_ocr, "method 'onViewClicked'");
    ocrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseIv, "method 'onViewClicked'");
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_orc, "method 'onViewClicked'");
    chooseOcrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBookNoteActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of calling setOnClickListener on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExperience = null;
    target.etExcerpt = null;
    target.cameraIv = null;
    target.infoLl = null;
    target.pageEt = null;
    target.rightTv = null;
    target.rvPage = null;

    // Detaching each listener drops the anonymous classes that hold the activity, so these views
    // no longer keep it reachable.
    cameraView.setOnClickListener(null);
    cameraView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    backView.setOnClickListener(null);
    backView = null;
    ocrView.setOnClickListener(null);
    ocrView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
    chooseOcrView.setOnClickListener(null);
    chooseOcrView = null;
  }
}
