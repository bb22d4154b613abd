/*
 * Keeps one loading dialog in static fields shared by all callers; showDialog creates it for the
 * current activity and hintDialog dismisses it. Any dismissal, including a back press, clears both
 * fields, so the next showDialog builds a fresh dialog.
 */
package com.caldalia.module.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class LoginLoadingDialog extends Dialog {
    public static Dialog mDialog;
    private static Context mContext;

    public LoginLoadingDialog(Context context) {
        super(context);
    }

    public static void showDialog(Context context) {
        // The context must be an Activity, because it is cast to check isFinishing; a finishing
        // activity gets no dialog.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        if (mDialog == null || mContext != context) {
            initDialog(context);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public static void hintDialog() {
        if (mContext == null) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private static void initDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context, R.style.loading_dialog);
        mDialog.setContentView(R.layout.dialog_loading);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDialog = null;
                mContext = null;
            }
        });

    }
}
