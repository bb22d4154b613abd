/*
 * Shows a dialog that cannot be cancelled, with an info text from the constructor and a
 * description and button labels that can be changed later. Both buttons close the inner mDialog
 * and hand the clicked view to the same listener, so the caller tells cancel from OK by the view's
 * id.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldalia.diarynotes.R;

public class DaoJiTimeDialog extends Dialog {

    private Context mcontext;
    private Dialog mDialog;
    private TextView infoTv;
    private TextView desTv;
    private TextView cancelTv;
    private TextView OkTv;

    private View.OnClickListener mListener;

    public DaoJiTimeDialog(Context context, String info, final View.OnClickListener clickListener) {
        super(context);
        this.mcontext = context;
        this.mListener = clickListener;
        initDialog(info);
    }

    @Override
    public void show() {
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Setters work any time after construction, because initDialog has already bound the views.
     */
    public void setSubmitInfo(String submitInfo) {
        OkTv.setText(submitInfo);
    }
    public void setCancelTv(String submitInfo) {
        cancelTv.setText(submitInfo);
    }

    public void setDes(String des) {
        desTv.setText(des);
    }


    private void initDialog(String info) {
        mDialog = new Dialog(mcontext, R.style.dialogNoSoft);
        mDialog.setContentView(R.layout.dialog_show_info);
        infoTv = (TextView) mDialog.findViewById(R.id.infoTv);
        infoTv.setText(info);
        desTv = (TextView) mDialog.findViewById(R.id.desTv);
        cancelTv = (TextView) mDialog.findViewById(R.id.cancelTv);
        OkTv = (TextView) mDialog.findViewById(R.id.OkTv);
        cancelTv.setOnClickListener((v) -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
        OkTv.setOnClickListener((v) -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
    }

    /**
     * Exposes the inner dialog, the one actually shown, for callers that need its window or
     * listeners.
     */
    public Dialog getMDialog() {
        return mDialog;
    }

}
