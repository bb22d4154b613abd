package com.caldalia.diarynotes.permissions;

import android.content.Context;
import android.widget.Toast;

import com.caldalia.diarynotes.R;

import java.util.List;

/**
 * Result of PermissionsManager.processChoosePermissions. Callers give onGrantedSuccess; a refusal
 * is handled here by telling the user where to turn the permission on.
 */
public abstract class SimplePermissionsResultCallBack {

    public abstract void onGrantedSuccess();

    public void onPermissionDenied(Context context, List<String> deniedPermissions) {
        Toast.makeText(context, R.string.common_permission_setting_tip, Toast.LENGTH_SHORT).show();
    }
}
