/*
 * Shows and hides a loading dialog; all of its behaviour comes from LoadingDialog, and this
 * constructor only passes the context through.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;

import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;

/**
 * 加载框，同 LoadingDialog（showDialog / hintDialog 继承自它）
 */
public class UtilsDialog extends LoadingDialog {

    public UtilsDialog(Context context) {
        super(context);
    }
}
