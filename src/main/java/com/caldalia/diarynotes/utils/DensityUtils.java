/*
 * Converts whole dp values to pixels through QMUIDisplayHelper.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * dp 转 px
 */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        return QMUIDisplayHelper.dp2px(context, dp);
    }
}
