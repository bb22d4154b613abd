/*
 * Entry points that ask for a group of permissions before a feature runs. Each builds a
 * PermissionsDialog from a predefined list, with a listener that maps its outcomes onto the
 * caller's two. Closing the dialog gives fail, and onNoNeedShow gives success. A request hands the
 * chosen entries to PermissionsManager, and success follows only from onGrantedSuccess. Only that
 * one method is overridden, so other outcomes from the manager produce no call to the caller's
 * listener.
 */
package com.caldalia.diarynotes.permissions;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public class PermissionUtils {

    /**
     * Asks for the camera-capture permission list; the result reaches the caller only through the
     * listener.
     */
    public static void grandTakePhotoPermission(FragmentActivity activit, OnPermissionGrandListener onPermissionGrandListener){
        PermissionsDialog dialogTake = new PermissionsDialog(activit, PermissionsDialog.takePhotoRequestPermissionList(), new PermissionsDialog.OnPermissonListener() {

            @Override
            public void onClickClose() {
                onPermissionGrandListener.fail();
            }

            @Override
            public void onNoNeedShow() {
                onPermissionGrandListener.success();
            }

            @Override
            public void onRequestPermission(List<PermissionInfo> result) {
                PermissionsManager.processChoosePermissions(activit, result, new SimplePermissionsResultCallBack() {
                    @Override
                    public void onGrantedSuccess() {
                        onPermissionGrandListener.success();
                    }
                });
            }
        });
        dialogTake.show();
    }

    /**
     * Same flow as grandTakePhotoPermission, using the save-photo permission list.
     */
    public static void grandSavePhotoPermission(FragmentActivity activit, OnPermissionGrandListener onPermissionGrandListener){
        PermissionsDialog dialogTake = new PermissionsDialog(activit, PermissionsDialog.getSavePhotoRequestPermissionList(), new PermissionsDialog.OnPermissonListener() {

            @Override
            public void onClickClose() {
                onPermissionGrandListener.fail();
            }

            @Override
            public void onNoNeedShow() {
                onPermissionGrandListener.success();
            }

            @Override
            public void onRequestPermission(List<PermissionInfo> result) {
                PermissionsManager.processChoosePermissions(activit, result, new SimplePermissionsResultCallBack() {
                    @Override
                    public void onGrantedSuccess() {
                        onPermissionGrandListener.success();
                    }
                });
            }
        });
        dialogTake.show();
    }

    /**
     * On API 29 (Q) and above, including 33 (TIRAMISU), success is reported at once with no
     * dialog; the two branches behave the same. The storage dialog appears only below API 29.
     */
    public static void grandStoragePermission(FragmentActivity activit, OnPermissionGrandListener onPermissionGrandListener){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onPermissionGrandListener.success();
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onPermissionGrandListener.success();
            return;
        }
        //Android 10及以上用不到
        PermissionsDialog dialogTake = new PermissionsDialog(activit, PermissionsDialog.getStorageRequestPermissionList(), new PermissionsDialog.OnPermissonListener() {

            @Override
            public void onClickClose() {
                onPermissionGrandListener.fail();
            }

            @Override
            public void onNoNeedShow() {
                onPermissionGrandListener.success();
            }

            @Override
            public void onRequestPermission(List<PermissionInfo> result) {
                PermissionsManager.processChoosePermissions(activit, result, new SimplePermissionsResultCallBack() {
                    @Override
                    public void onGrantedSuccess() {
                        onPermissionGrandListener.success();
                    }
                });
            }
        });
        dialogTake.show();
    }

    /**
     * The list is chosen by API level: 33 and up, then 29 to 32, then below 29. For example, a
     * device on API 30 fails the TIRAMISU check and takes the Q list.
     */
    public static void grandAlbumPermission(FragmentActivity activit, OnPermissionGrandListener onPermissionGrandListener){
        List<PermissionInfo> list = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list = PermissionsDialog.getAlbum2RequestPermissionList();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            list = PermissionsDialog.getAlbumRequestPermissionListForQAndAbove();
        } else {
            list = PermissionsDialog.getAlbumRequestPermissionList();
        }

        PermissionsDialog dialogTake = new PermissionsDialog(activit, list, new PermissionsDialog.OnPermissonListener() {

            @Override
            public void onClickClose() {
                onPermissionGrandListener.fail();
            }

            @Override
            public void onNoNeedShow() {
                onPermissionGrandListener.success();
            }

            @Override
            public void onRequestPermission(List<PermissionInfo> result) {
                PermissionsManager.processChoosePermissions(activit, result, new SimplePermissionsResultCallBack() {
                    @Override
                    public void onGrantedSuccess() {
                        onPermissionGrandListener.success();
                    }
                });
            }
        });
        dialogTake.show();
    }

    /**
     * Same flow as the others, using the scan permission list.
     */
    public static void grandCameraScanPermission(FragmentActivity activit, OnPermissionGrandListener onPermissionGrandListener){
        PermissionsDialog dialogTake = new PermissionsDialog(activit, PermissionsDialog.getScanRequestPermissionList(), new PermissionsDialog.OnPermissonListener() {

            @Override
            public void onClickClose() {
                onPermissionGrandListener.fail();
            }

            @Override
            public void onNoNeedShow() {
                onPermissionGrandListener.success();
            }

            @Override
            public void onRequestPermission(List<PermissionInfo> result) {
                PermissionsManager.processChoosePermissions(activit, result, new SimplePermissionsResultCallBack() {
                    @Override
                    public void onGrantedSuccess() {
                        onPermissionGrandListener.success();
                    }
                });
            }
        });
        dialogTake.show();
    }

    /**
     * success means the permissions were granted or nothing needed asking; fail means the user
     * closed the dialog.
     */
    public interface OnPermissionGrandListener{
        void success();
        void fail();
    }
}
