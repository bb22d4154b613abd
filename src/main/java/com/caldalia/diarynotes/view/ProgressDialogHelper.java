package com.caldalia.diarynotes.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.caldalia.diarynotes.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one progress dialog per key, so the code that finishes a task can close the dialog its
 * start opened by naming the same key.
 */
public class ProgressDialogHelper {

    private static ProgressDialogHelper instance;

    private final Map<String, Dialog> dialogs = new HashMap<>();

    private ProgressDialogHelper() {
    }

    public static synchronized ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;
    }

    /**
     * Returns the dialog kept under key, creating a non-cancelable one (progress_dialog_base) on
     * activity if there is none. The caller shows it.
     */
    public synchronized Dialog createDefault(Activity activity, String key) {
        Dialog dialog = dialogs.get(key);
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.progress_dialog_base);
            dialog.setCancelable(false);
            dialogs.put(key, dialog);
        }
        return dialog;
    }

    /**
     * Dismisses the dialog kept under key and forgets it. An unknown key does nothing.
     */
    public synchronized void dismissWithRemove(String key) {
        Dialog dialog = dialogs.remove(key);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
