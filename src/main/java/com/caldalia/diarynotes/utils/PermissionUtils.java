package com.caldalia.diarynotes.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks for the missing ones. The answer comes to the activity's
 * onRequestPermissionsResult under the given request code.
 */
public class PermissionUtils {

    /**
     * Returns true if every permission is already granted. Otherwise requests the ones not granted
     * with requestCode and returns false.
     */
    public static boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * Same as checkPermissions, for a set of permissions granted together.
     */
    public static boolean checkPermissionArray(Activity activity, String[] permissions, int requestCode) {
        return checkPermissions(activity, permissions, requestCode);
    }
}
