/*
 * Looks up this app's own package info through the package manager and returns its version name,
 * or an empty string if the lookup fails.
 */
package com.caldalia.module.login;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 版本名，取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details, since only versionName is needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
