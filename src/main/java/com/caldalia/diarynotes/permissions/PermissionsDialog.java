/*
 * Builds the whole dialog in code inside the constructor: a title, a RecyclerView of
 * PermissionAdapter rows over the caller's list, and cancel and OK buttons. The list is shared by
 * reference with the adapter, and row taps change its isCheck flags in place, so the OK handler
 * reads whatever the user left ticked. show() checks each permission first and opens the window
 * only if at least one is not granted; otherwise it calls the listener instead. The static
 * factories each build a fresh, resizable list for one feature. The dialog is not cancelable, so
 * only the two buttons close it.
 */
package com.caldalia.diarynotes.permissions;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Explains the permissions a feature needs (one PermissionAdapter row each) before the system asks
 * for them. show() skips the dialog when all are already granted (onNoNeedShow). Cancel reports
 * onClickClose; confirm hands the checked rows to onRequestPermission. Tapping a row that is not
 * isMustNeed unchecks or checks it.
 */
public class PermissionsDialog extends Dialog {

    private final FragmentActivity activity;
    /**
     * Not copied: the adapter, the row callback and the OK handler all read and change this same
     * list.
     */
    private final List<PermissionInfo> permissionInfoList;
    private final OnPermissonListener listener;

    public PermissionsDialog(FragmentActivity activity, List<PermissionInfo> permissionInfoList, OnPermissonListener listener) {
        super(activity);
        this.activity = activity;
        this.permissionInfoList = permissionInfoList;
        this.listener = listener;
        // Must come before setContentView; Android refuses window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps cannot dismiss it, so the user leaves only through cancel
        // or OK.
        setCancelable(false);
        setContentView(createContent());
    }

    private LinearLayout createContent() {
        // 16dp in pixels for the current screen; at density 2.0 this is 32px, used on all four
        // sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(activity);
        title.setText(R.string.common_request_permission_title);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title);

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PermissionAdapter adapter = new PermissionAdapter(activity, permissionInfoList);
        // A negative position (such as RecyclerView's -1 for no position) is ignored before
        // indexing the list.
        adapter.setCallback(position -> {
            if (position < 0) {
                return;
            }
            PermissionInfo info = permissionInfoList.get(position);
            // Rows marked isMustNeed keep their check state whatever the user taps.
            if (!info.isMustNeed()) {
                info.setCheck(!info.isCheck());
            }
        });
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(activity);
        // Platform ids for the negative and positive buttons, so the views can be found by the
        // usual ids.
        cancel.setId(android.R.id.button2);
        cancel.setText(R.string.common_request_permission_cancle);
        cancel.setOnClickListener(v -> {
            // The dialog closes before the listener runs, so the listener may open another window
            // without this one on top.
            dismiss();
            listener.onClickClose();
        });
        Button ok = new Button(activity);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            dismiss();
            // Collects ticked rows in list order; if nothing is ticked, onRequestPermission
            // receives an empty list.
            List<PermissionInfo> chosen = new ArrayList<>();
            for (PermissionInfo info : permissionInfoList) {
                if (info.isCheck()) {
                    chosen.add(info);
                }
            }
            listener.onRequestPermission(chosen);
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        return root;
    }

    @Override
    public void show() {
        // Opens the dialog at the first permission not yet granted. If every one is granted, or
        // the list is empty, the dialog never appears and onNoNeedShow runs instead.
        for (PermissionInfo info : permissionInfoList) {
            if (ContextCompat.checkSelfPermission(activity, info.getPermissionName()) != PackageManager.PERMISSION_GRANTED) {
                super.show();
                return;
            }
        }
        listener.onNoNeedShow();
    }

    /**
     * Chains PermissionInfo's setters, each of which returns the same object, into one row
     * description.
     */
    private static PermissionInfo info(String permission, int title, int tip, int icon) {
        return new PermissionInfo().setPermissionName(permission).setTitleResId(title)
                .setPermissionTipRes(tip).setIconResId(icon);
    }

    /**
     * Each factory returns a new ArrayList around Arrays.asList, so the list can grow or shrink
     * and no two dialogs share row state.
     */
    public static List<PermissionInfo> takePhotoRequestPermissionList() {
        return new ArrayList<>(Arrays.asList(
                info(Manifest.permission.CAMERA, R.string.permission_camera_title, R.string.permission_camera_tip, R.drawable.ic_permissions_camera)));
    }

    public static List<PermissionInfo> getSavePhotoRequestPermissionList() {
        return new ArrayList<>(Arrays.asList(
                info(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_save_title, R.string.permission_save_image_tip, R.drawable.ic_permissions_save)));
    }

    public static List<PermissionInfo> getStorageRequestPermissionList() {
        return new ArrayList<>(Arrays.asList(
                info(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_save_title, R.string.permission_storage_tip, R.drawable.ic_permissions_save)));
    }

    public static List<PermissionInfo> getScanRequestPermissionList() {
        return new ArrayList<>(Arrays.asList(
                info(Manifest.permission.CAMERA, R.string.permission_camera_title, R.string.permission_camera_scan_tip, R.drawable.ic_permissions_camera)));
    }

    /**
     * Below Android 10: reading and writing shared storage.
     */
    public static List<PermissionInfo> getAlbumRequestPermissionList() {
        // Two rows, so the dialog checks and shows both read and write access.
        return new ArrayList<>(Arrays.asList(
                info(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.permission_album_title, R.string.permission_pick_image_tip, R.drawable.ic_permissions_save),
                info(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_save_title, R.string.permission_save_image_tip, R.drawable.ic_permissions_save)));
    }

    /**
     * Android 10 to 12: reading shared storage only.
     */
    public static List<PermissionInfo> getAlbumRequestPermissionListForQAndAbove() {
        return new ArrayList<>(Arrays.asList(
                info(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.permission_album_title, R.string.permission_pick_image_tip, R.drawable.ic_permissions_save)));
    }

    /**
     * Android 13 and above: the images permission.
     */
    public static List<PermissionInfo> getAlbum2RequestPermissionList() {
        return new ArrayList<>(Arrays.asList(
                info(Manifest.permission.READ_MEDIA_IMAGES, R.string.permission_album_title, R.string.permission_pick_image_tip, R.drawable.ic_permissions_save)));
    }

    /**
     * onNoNeedShow comes from show(), onClickClose from cancel, and onRequestPermission from OK
     * with the ticked rows.
     */
    public interface OnPermissonListener {
        void onClickClose();

        void onNoNeedShow();

        void onRequestPermission(List<PermissionInfo> result);
    }
}
