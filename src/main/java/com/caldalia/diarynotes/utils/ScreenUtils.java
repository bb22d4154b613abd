/*
 * Returns the screen's width and height in pixels by delegating each call to QMUIDisplayHelper;
 * nothing is cached between calls.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 屏幕宽高（像素）
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return QMUIDisplayHelper.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return QMUIDisplayHelper.getScreenHeight(context);
    }
}
