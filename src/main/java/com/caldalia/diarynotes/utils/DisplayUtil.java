/*
 * Returns the screen width in pixels from QMUIDisplayHelper.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 屏幕尺寸
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return QMUIDisplayHelper.getScreenWidth(context);
    }
}
