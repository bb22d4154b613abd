/*
 * Shows short or long toasts by passing the context and message straight to the login module's
 * ToastUtil.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;

import com.caldalia.module.login.ToastUtil;

/**
 * Toast 工具
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        ToastUtil.showShort(context, msg);
    }

    public static void showLongToast(Context context, String msg) {
        ToastUtil.showLong(context, msg);
    }
}
