/*
 * Wraps one private SharedPreferences file with an untyped put and get. put picks the typed setter
 * from the runtime class of the value, and get picks the typed getter from the class of the
 * default. A value therefore comes back only when the default has the type it was written with.
 */
package com.caldalia.module.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：所有键值放在同一个 SharedPreferences 文件里，值的类型由默认值决定。
 */
public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 保存数据，按值的具体类型写入；其他类型存其 toString()
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as a Double, is stored as its text, so reading it back needs a
            // String default; a Double default falls through get and returns null.
            editor.putString(key, object.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // already sees the value.
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型读出
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            // A default of another type than the stored one makes SharedPreferences throw
            // ClassCastException, for example an Integer default for a key saved as a String.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default or an unlisted type gives null even if the key is stored.
        return null;
    }
}
