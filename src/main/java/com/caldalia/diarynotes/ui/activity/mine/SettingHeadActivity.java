/*
 * Lets the user take or pick a new avatar, crop it to a square, upload it, and hand the uploaded
 * address back to the calling screen. initEvent shows the avatar stored under userHead and builds
 * the bottom popup. Each popup row requests its permission and then opens PictureSelector, whose
 * crop engine delegates to startCrop. startUpload sends the first selected item to uploadImg,
 * which shows a loading dialog and uploads through OSSUtils. The upload callbacks post to
 * MyHandler, which hides the dialog and either shows a failure toast or returns the address with
 * RESULT_OK and finishes.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.permissions.PermissionUtils;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.DisplayUtil;
import com.caldalia.diarynotes.utils.GlideEngine;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.utils.oss.OSSUtils;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;
import com.caldalia.diarynotes.view.popup.BottomRecPopupWindow;
import com.caldalia.module.login.ToastUtil;
import com.yalantis.ucrop.UCrop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SettingHeadActivity extends BaseActivity {

    ImageView headIv;
    /**
     * Built by initCoverPopup from initEvent, and the right-hand button opens it, so that click
     * relies on initEvent having run.
     */
    private BottomRecPopupWindow bottomRecCoverPopupWindow;
    /**
     * Holds the stored avatar address, then the uploaded address once an upload succeeds.
     */
    private String headUrl = "";
    /**
     * Built with Handler's no-argument constructor while the activity is constructed, so it binds
     * to that thread's looper and upload results are handled there whatever thread the callbacks
     * use.
     */
    private final MyHandler handler = new MyHandler(this);


    @Override
    public void initView() {
        headIv = findViewById(R.id.headIv);
        findViewById(R.id.backRl).setOnClickListener(v -> finish());
        findViewById(R.id.rightRl).setOnClickListener(v -> {
            bottomRecCoverPopupWindow.showPopupWindow(activity, headIv);
        });
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, android.R.color.black);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusTextColor(false, this);
        headUrl = (String) SPUtils.get(this, "userHead", "");
        // With no stored avatar, the view is made a square as wide as the screen before the
        // placeholder is shown, for example 1080 by 1080 px on a 1080 px wide screen.
        if (TextUtils.isEmpty(headUrl)) {
            ViewGroup.LayoutParams layoutParams = headIv.getLayoutParams();
            layoutParams.width = DisplayUtil.getScreenWidth(this);
            layoutParams.height = layoutParams.width;
            headIv.setLayoutParams(layoutParams);
            headIv.setImageResource(R.drawable.ic_mine_head_no_entered);
        } else {
            // Memory and disk caching are both skipped, so an image stored again under the same
            // address is not served from cache.
            Glide.with(this)
                    .load(headUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(headIv);
        }
        initCoverPopup();
    }

    //弹窗
    private void initCoverPopup() {
        bottomRecCoverPopupWindow = new BottomRecPopupWindow(this, "添加图片");
        ArrayList<String> datas = new ArrayList<>();
        datas.add("相机");
        datas.add("相册");
        bottomRecCoverPopupWindow.setDatas(datas);
        bottomRecCoverPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Position 0 is the camera entry and position 1 the gallery entry, matching the
                // order in which the list was filled.
                if (position == 0) {
                    PermissionUtils.grandTakePhotoPermission(activity, new PermissionUtils.OnPermissionGrandListener() {
                        @Override
                        public void success() {
                            showCamera(activity);
                        }

                        @Override
                        public void fail() {
                            ToastUtil.showShort(activity, "授权失败");
                        }
                    });
                } else if (position == 1) {
                    PermissionUtils.grandAlbumPermission(activity, new PermissionUtils.OnPermissionGrandListener() {
                        @Override
                        public void success() {
                            showGallery(activity);
                        }

                        @Override
                        public void fail() {
                            ToastUtil.showShort(activity, "授权失败");
                        }
                    });
                }
                // The popup closes as soon as the permission request starts, whatever the outcome
                // of that request.
                bottomRecCoverPopupWindow.dismiss();
            }
        });
    }


    /**
     * Opens the gallery for a single image with no camera tile. The picked image goes through
     * startCrop before the result callback runs.
     */
    public void showGallery(Activity activity) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource,
                                            int requestCode) {
                        startCrop(fragment, srcUri, destinationUri, dataSource, requestCode);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        startUpload(result, activity);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void startUpload(ArrayList<LocalMedia> result, Activity activity) {
        // isOnline comes from BaseActivity, and when offline the method returns before any loading
        // dialog is shown.
        if (!isOnline(activity)) {
            ToastUtils.showLongToast(activity, "亲，您的网络出问题了");
            return;
        }
        // Only the first item is uploaded, by its available path.
        LocalMedia localMedia = result.get(0);
        uploadImg(localMedia.getAvailablePath());
    }

    public void showCamera(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource,
                                            int requestCode) {
                        startCrop(fragment, srcUri, destinationUri, dataSource, requestCode);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only a non-empty result reaches startUpload, which reads index 0.
                        if (result != null && result.size() > 0) {
                            startUpload(result, activity);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 开始裁剪
     */
    private void startCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource,
                           int requestCode) {
        // Crops to a 1:1 aspect, limits the result to 1280 by 1280 px and saves it as PNG, with
        // the bottom controls kept visible. The crop starts on the fragment's activity with the
        // fragment as the result receiver. requestCode is passed through unchanged for
        // PictureSelector to match.
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withMaxResultSize(1280, 1280)
                .withAspectRatio(1f, 1f);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(false);
        uCrop.withOptions(options);
        uCrop.start(fragment.getActivity(), fragment, requestCode);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_setting_head;
    }

    private void uploadImg(String availablePath) {
        LoadingDialog.showDialog(this);
        // The upload is keyed by userid from BaseActivity. Both callbacks only post to handler, so
        // all UI work happens on the handler's thread.
        OSSUtils.getInstance().uploadAvatar(userid, availablePath, new OSSUtils.IOSSListener() {
            @Override
            public void onSuccess(String ossFilePath) {
                Log.d("ossFilePath", ossFilePath);
                headUrl = ossFilePath;
                // what = 1 marks success and obj carries the new address, which is read back in
                // handleMessage.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = headUrl;
                handler.sendMessage(message);
            }

            @Override
            public void onFail() {
                Log.d("ossFilePath", "onFail");
                // what = 0 marks failure and carries no payload.
                handler.sendEmptyMessage(0);
            }
        });

    }


    private static class MyHandler extends Handler {
        WeakReference<SettingHeadActivity> mWeakReference;

        MyHandler(SettingHeadActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SettingHeadActivity activity = mWeakReference.get();
            // If the activity has already been collected, the message is dropped without touching
            // any UI.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    ToastUtils.showShortToast(activity, "上传失败，请重试");
                    LoadingDialog.hintDialog();
                    break;
                // The new address goes back to the caller as the headUrl extra rather than being
                // saved here, and the toast asks the user to save it.
                case 1:
                    String headUrl = (String) msg.obj;
                    ToastUtils.showShortToast(activity, "加载成功，请点击保存");
                    LoadingDialog.hintDialog();
                    Intent intent = new Intent();
                    intent.putExtra("headUrl",headUrl);
                    activity.setResult(RESULT_OK,intent);
                    activity.finish();
                    break;
            }
        }
    }


}
