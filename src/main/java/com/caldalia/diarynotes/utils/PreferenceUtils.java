/*
 * Reads a stored setting by delegating to SPUtils, which holds the same store.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;

/**
 * 读取本地设置（同 SPUtils 的文件）
 */
public class PreferenceUtils {

    public static Object get(Context context, String key, Object defaultObject) {
        return SPUtils.get(context, key, defaultObject);
    }
}
