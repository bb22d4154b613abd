/*
 * Returns build fields of the device and its Android ID, each as a plain string.
 */
package com.caldalia.module.login;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息，用于请求头
 */
public class SystemUtil {

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备 id（ANDROID_ID）
     */
    public static String getId(Context context) {
        // ANDROID_ID is per device and, from Android 8 on, also per signing key and user; a
        // factory reset can change it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
