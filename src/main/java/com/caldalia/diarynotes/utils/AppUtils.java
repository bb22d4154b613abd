/*
 * Finds out whether a service class is running by scanning the system's list of running services.
 */
package com.caldalia.diarynotes.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用相关
 */
public class AppUtils {

    /**
     * 名为 className 的服务是否正在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        // Matches the full class name exactly; returns false when no listed service matches.
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
