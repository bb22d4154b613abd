/*
 * Keeps one loading dialog for the whole app in static fields, tied to the activity that created
 * it. showDialog creates the dialog when none exists and shows it, and hintDialog dismisses it.
 * The dismiss listener clears both fields, so the next showDialog builds a fresh dialog for the
 * activity it is given.
 */
package com.caldalia.diarynotes.net.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.caldalia.diarynotes.R;

public class LoadingDialog extends Dialog {
    public static volatile Dialog mDialog = null;
    private static Activity mContext = null;

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * Does nothing for a null or finishing activity. An existing dialog is reused as is, even when
     * a different activity is passed in.
     */
    public static void showDialog(Activity context) {
        if (context != null && !context.isFinishing()) {
            if (mDialog == null) {
                initDialog(context);
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * Dismisses the dialog. If the creating activity is finishing, the shared fields are cleared
     * first. Exceptions are swallowed.
     */
    public static void hintDialog() {
        try {
            if (mContext != null && !mContext.isFinishing()) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } else if (mDialog != null) {
                // The fields are cleared before dismiss so a dialog owned by a finishing activity
                // cannot be reused.
                Dialog dialog = mDialog;
                mDialog = null;
                mContext = null;
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private static void initDialog(Activity context) {
        LoadingDialog.mContext = context;
        LoadingDialog.mDialog = new Dialog(mContext, R.style.loading_dialog);// 创建自定义样式dialog
        //设置布局文件
        mDialog.setContentView(R.layout.dialog_loading);
        //设置可取消
        mDialog.setCancelable(true);
        //点击边缘不允许退出
        mDialog.setCanceledOnTouchOutside(false);
        // Clearing the fields on every dismiss, including a back-key cancel, keeps mDialog from
        // pointing at a closed dialog.
        mDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDialog = null;
                mContext = null;
            }
        });
    }
}
