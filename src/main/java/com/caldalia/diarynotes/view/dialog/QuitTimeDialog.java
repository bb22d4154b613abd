/*
 * A two-button confirmation dialog built into an inner Dialog in the constructor. show makes the
 * inner dialog non-cancelable, so only the buttons close it. Cancel just dismisses; OK dismisses
 * and then passes its view to the click listener.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.caldalia.diarynotes.R;

public class QuitTimeDialog extends Dialog {
    private Dialog mDialog;
    private Context mcontext;
    private View.OnClickListener mListener;
    private TextView cancelTv;
    private TextView OkTv;
    private OnPageListener onPageListener;

    public QuitTimeDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.mcontext = context;
        this.mListener = listener;
        initDialog();
    }


    @Override
    public void show() {
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void initDialog() {
        mDialog = new Dialog(mcontext, R.style.dialogNoSoft);
        mDialog.setContentView(R.layout.dialog_quit_time);
        cancelTv = mDialog.findViewById(R.id.cancelTv);
        OkTv = mDialog.findViewById(R.id.OkTv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        // Dismiss comes first, so the listener runs after the dialog has begun closing. A null
        // listener makes OK behave like cancel.
        OkTv.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }

            if (mListener != null) {
                mListener.onClick(v);
            }
        });

    }

    /**
     * Hides the soft keyboard for the focused view in the inner dialog before closing both
     * dialogs. The button handlers call the inner dismiss directly and skip this.
     */
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = mDialog.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        mDialog.dismiss();
        super.dismiss();
    }


    public void setOnPageListener(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    public interface OnPageListener {
        void setOnPage(long page);
    }
}
