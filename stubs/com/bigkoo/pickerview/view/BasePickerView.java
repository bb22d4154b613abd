package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Stand-in for Android-PickerView's BasePickerView: the container a picker's layout goes into,
 * shown either in a Dialog (isDialog) or laid over the activity's decor view; show/dismiss.
 */
public class BasePickerView {

    protected ViewGroup contentContainer;
    protected PickerOptions mPickerOptions;
    protected View clickView;
    private final Context context;
    private ViewGroup rootView;
    private ViewGroup dialogView;
    private Dialog mDialog;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (isDialog()) {
            dialogView = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview_stubs1, null, false);
            dialogView.setBackgroundColor(Color.TRANSPARENT);
            contentContainer = (ViewGroup) dialogView.findViewById(R.id.content_container);
            params.leftMargin = 30;
            params.rightMargin = 30;
            contentContainer.setLayoutParams(params);
            createDialog();
            dialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            if (mPickerOptions.decorView == null) {
                mPickerOptions.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            }
            rootView = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview_stubs1, mPickerOptions.decorView, false);
            rootView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
            contentContainer.setLayoutParams(params);
        }
    }

    /** Show/hide animations: this stand-in shows and hides at once. */
    protected void initAnim() {
    }

    private void createDialog() {
        // A platform dialog theme is used and no window animation or dismiss listener is set,
        // unlike the library, which applies its own dialog style and a scale animation.
        mDialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        mDialog.setCancelable(mPickerOptions.cancelable);
        mDialog.setContentView(dialogView);
    }

    public void setDialogOutSideCancelable() {
        if (mDialog != null) {
            mDialog.setCancelable(mPickerOptions.cancelable);
        }
    }

    /** A tap outside the picker (on the dimmed area) dismisses it when cancelable. */
    public BasePickerView setOutSideCancelable(boolean isCancelable) {
        if (rootView != null) {
            View outmost = rootView.findViewById(R.id.outmost_container);
            outmost.setOnClickListener(isCancelable ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            } : null);
        }
        return this;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /** Shows the picker for the given view, which is handed back to the select listener. */
    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        if (isDialog()) {
            if (mDialog != null) {
                mDialog.show();
            }
        } else if (!isShowing()) {
            mPickerOptions.decorView.addView(rootView);
        }
    }

    public boolean isShowing() {
        if (isDialog()) {
            return mDialog != null && mDialog.isShowing();
        }
        return rootView != null && rootView.getParent() != null;
    }

    /**
     * The view leaves the decor view at once; the library first runs its out-animation when
     * animation is on and only then removes it.
     */
    public void dismiss() {
        if (isDialog()) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } else if (rootView != null && rootView.getParent() != null) {
            mPickerOptions.decorView.removeView(rootView);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public boolean isDialog() {
        return false;
    }
}
