/*
 * Supplies client identity strings from static fields that are computed on first call and then
 * reused. Lookups that come back empty fall back to fixed values: the channel from UMENG_CHANNEL
 * meta-data becomes "default", the version name "0.00" and the device id "0". Any lookup that
 * needs a context reads NetApp.applicationContext, so that must be set before first use.
 */
package com.caldalia.module.login;

import android.text.TextUtils;

public class HeadUtils {
    private static String umengChannel;
    private static String versionName;
    private static String deviceInfo;
    private static String deviceId;

    public static String getChannel() {
        if (TextUtils.isEmpty(umengChannel)) {
            umengChannel = GetUri.getAppMetaData(NetApp.applicationContext, "UMENG_CHANNEL");
        }
        if (TextUtils.isEmpty(umengChannel)) {
            umengChannel = "default";
        }
        return umengChannel;
    }

    public static String getDeviceInfo() {
        if (TextUtils.isEmpty(deviceInfo)) {
            // The joined string always holds the "|" separators and so is never empty. It is built
            // once and then reused.
            deviceInfo = SystemUtil.getDeviceBrand() + "|" + SystemUtil.getSystemModel() + "|" +
                    SystemUtil.getSystemVersion();
        }
        return deviceInfo;
    }

    public static String getPlatform() {
        return "1";
    }

    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            versionName = AppUtils.getVersionName(NetApp.applicationContext);
        }
        if (TextUtils.isEmpty(versionName)) {
            versionName = "0.00";
        }
        return versionName;
    }

    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SystemUtil.getId(NetApp.applicationContext);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "0";
        }
        return deviceId;
    }
}
