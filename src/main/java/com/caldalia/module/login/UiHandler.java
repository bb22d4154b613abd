/*
 * Posts runnables to the main thread's message queue from any thread.
 */
package com.caldalia.module.login;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务切到主线程执行
 */
public class UiHandler {

    /**
     * Bound to the main looper when the class loads, so posted work always runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // The delay counts uptime, and the task runs no earlier than that.
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
