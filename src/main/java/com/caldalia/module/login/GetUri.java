/*
 * Reads one manifest meta-data value and sends the user to an app-store details page. getIntent
 * builds that page's view Intent, and judge reports whether any activity can take it, so a caller
 * can check before starting it.
 */
package com.caldalia.module.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 渠道读取与应用市场跳转
 */
public class GetUri {

    /**
     * 读取 manifest 中 application 的 meta-data，没有时返回 null
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            // GET_META_DATA is needed here; without it metaData stays null and every key reads as
            // null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Bundle.getString gives null both for an absent key and for a key holding a
                // non-string value.
                return info.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 打开应用市场中本应用详情页的 Intent
     */
    public static Intent getIntent(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a non-activity context, such as the application, start this Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 没有可以处理该 Intent 的应用时返回 true
     */
    public static boolean judge(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, the ones an implicit
        // startActivity would reach.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
