/*
 * A single-button dialog built into an inner Dialog in the constructor; its button dismisses and
 * then calls the click listener.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldalia.diarynotes.R;

public class TimeDaoJIShiDialog extends Dialog {
    private Dialog mDialog;
    private Context mcontext;
    private View.OnClickListener mListener;
    private TextView cancelTv;

    public TimeDaoJIShiDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.mcontext = context;
        this.mListener = listener;
        initDialog();
    }


    @Override
    public void show() {
        // Non-cancelable, so the back key cannot close it and only the button does.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * show, dismiss and isShowing all delegate to the inner dialog, so callers see its state
     * rather than that of this outer Dialog, which is never shown here.
     */
    @Override
    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    private void initDialog() {
        mDialog = new Dialog(mcontext, R.style.dialogNoSoft);
        mDialog.setContentView(R.layout.dialog_time_daojishi);
        cancelTv = mDialog.findViewById(R.id.cancelTv);
        cancelTv.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (mListener != null) {
                mListener.onClick(v);
            }
        });

    }
}
