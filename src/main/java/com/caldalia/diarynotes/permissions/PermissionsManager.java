package com.caldalia.diarynotes.permissions;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the system for the permissions chosen in a PermissionsDialog and reports the outcome.
 */
public class PermissionsManager {

    private static final AtomicInteger nextKey = new AtomicInteger();

    /**
     * Requests those of the given permissions not yet granted. When all are granted (at once or by
     * the user) callBack.onGrantedSuccess() runs; otherwise onPermissionDenied with the refused ones.
     */
    public static void processChoosePermissions(FragmentActivity activity, List<PermissionInfo> permissions,
                                                SimplePermissionsResultCallBack callBack) {
        List<String> missing = new ArrayList<>();
        for (PermissionInfo info : permissions) {
            if (ContextCompat.checkSelfPermission(activity, info.getPermissionName()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(info.getPermissionName());
            }
        }
        if (missing.isEmpty()) {
            callBack.onGrantedSuccess();
            return;
        }
        // Registered outside the activity's lifecycle, so it may be called at any time; it is
        // unregistered as soon as its one answer arrives.
        List<ActivityResultLauncher<String[]>> holder = new ArrayList<>();
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                "PermissionsManager#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    holder.get(0).unregister();
                    List<String> denied = new ArrayList<>();
                    for (String permission : missing) {
                        Boolean granted = result.get(permission);
                        if (granted == null || !granted) {
                            denied.add(permission);
                        }
                    }
                    if (denied.isEmpty()) {
                        callBack.onGrantedSuccess();
                    } else {
                        callBack.onPermissionDenied(activity, denied);
                    }
                });
        holder.add(launcher);
        launcher.launch(missing.toArray(new String[0]));
    }
}
