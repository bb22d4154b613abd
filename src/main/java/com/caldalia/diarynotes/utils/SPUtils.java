/*
 * Gives direct access to the private preferences file named by the inherited FILE_NAME; each
 * helper reopens it through getSP instead of keeping a reference.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，与登录模块的 SPUtils 共用同一个文件（get/put 继承自它）。
 */
public class SPUtils extends com.caldalia.module.login.SPUtils {

    public static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSP(context).getString(key, defValue);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        // apply empties the in-memory copy at once and writes to disk in the background, so a read
        // right after this already sees no keys.
        getSP(context).edit().clear().apply();
    }
}
