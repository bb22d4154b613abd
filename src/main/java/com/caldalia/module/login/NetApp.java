/*
 * Stores the application context in a static field when the process starts, so it can be reached
 * without an instance.
 */
package com.caldalia.module.login;

import android.app.Application;
import android.content.Context;

public class NetApp extends Application {
    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
