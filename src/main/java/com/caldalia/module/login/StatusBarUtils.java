/*
 * Makes an activity's status bar translucent through the UI library's status bar helper.
 */
package com.caldalia.module.login;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtils {

    public static void setTranslucent(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
    }
}
