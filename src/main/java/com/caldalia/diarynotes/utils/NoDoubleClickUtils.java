/*
 * Drops a click that comes within 500 ms of the last accepted click, with one timestamp shared by
 * every caller.
 */
package com.caldalia.diarynotes.utils;

/**
 * 防止重复点击
 */
public class NoDoubleClickUtils {

    private static final int SPACE_TIME = 500;
    private static long lastClickTime;

    /**
     * 距上次点击不足 SPACE_TIME 毫秒时返回 true（这次点击应忽略）
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick = currentTime - lastClickTime < SPACE_TIME;
        // Only accepted clicks move the timestamp: with clicks at 0, 300 and 600 ms, the one at
        // 300 is dropped and the one at 600 passes.
        if (!isDoubleClick) {
            lastClickTime = currentTime;
        }
        return isDoubleClick;
    }
}
