/*
 * Lazily created single instance that launches another app's main screen by explicit component and
 * checks whether another package is installed.
 */
package com.caldalia.module.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 第三方应用（微信、QQ）的检测与跳转
 */
public class ThirdAppUtils {

    private static ThirdAppUtils instance;

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static ThirdAppUtils getInstants() {
        if (instance == null) {
            instance = new ThirdAppUtils();
        }
        return instance;
    }

    /**
     * 打开微信
     */
    public void go2Wechat(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An explicit component skips intent resolution; if it is absent, startActivity throws
            // ActivityNotFoundException, and the catch turns that into a short toast.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showShort(activity, "请先安装微信");
        }
    }

    /**
     * 是否安装了 QQ
     */
    public boolean isQQClientAvailable(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent or, from
            // Android 11 on, not visible to this app.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
