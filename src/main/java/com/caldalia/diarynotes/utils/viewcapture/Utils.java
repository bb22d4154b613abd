/*
 * Two static checks: whether external storage is mounted, and whether the context holds
 * WRITE_EXTERNAL_STORAGE permission.
 */
package com.caldalia.diarynotes.utils.viewcapture;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

public final class Utils {

    public static boolean isExternalStorageReady() {
        // Only the read-write MEDIA_MOUNTED state counts, so read-only or absent storage returns
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
