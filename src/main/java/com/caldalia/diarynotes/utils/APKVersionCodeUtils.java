/*
 * Returns the app's version name by delegating to the login module's AppUtils.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;

import com.caldalia.module.login.AppUtils;

/**
 * 版本信息
 */
public class APKVersionCodeUtils {

    /**
     * 版本名
     */
    public static String getVerName(Context context) {
        return AppUtils.getVersionName(context);
    }
}
