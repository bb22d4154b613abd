/*
 * Turns JSON text into an object of the given class with one shared Gson instance.
 */
package com.caldalia.diarynotes.utils;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 把 JSON 字符串转成对象
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
