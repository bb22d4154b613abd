/*
 * Builds QQ share requests as Bundles and hands them to the Tencent instance held in
 * TencentLogin.mTencent, creating it with Constants.APP_ID if no login has done so. Each public
 * builder fills in its parameters, makes a new TencentShare for the same activity and calls one of
 * the do methods. These post the SDK call to the main thread handler. Friend shares go through
 * shareToQQ, image posts through publishToQzone and link posts through shareToQzone. Outcomes are
 * reported only as short toasts from the two listeners.
 */
package com.caldalia.diarynotes.thirdly.qqshare.share;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.open.utils.ThreadManager;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.thirdly.qqshare.Constants;
import com.caldalia.diarynotes.thirdly.qqshare.login.TencentLogin;

import java.util.ArrayList;

public class TencentShare {

    /**
     * Serves as the activity passed to the SDK calls, the source of the app name resource and the
     * context for toasts.
     */
    private Activity activity;

    public TencentShare(Activity activity){
        this.activity=activity;
    }


    /**
     * Values put under req_type: shareType for friend image shares and shareTypeQz for Qzone image
     * posts. They are mutable statics, so changing one affects every instance.
     */
    public static int shareType = 5;
    public static int shareTypeQz = 3;
    public static int shareTypeNormal = 1;



    //qq分享
    private IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onComplete(Object response) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(UiError e) {
            Toast.makeText(activity, "onError: " + e.errorMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shows the same toasts as the friend listener and serves both Qzone paths.
     */
    public IUiListener qZoneShareListener = new IUiListener() {

        @Override
        public void onCancel() {
            Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onComplete(Object response) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(UiError e) {
            Toast.makeText(activity, "onError: " + e.errorMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 分享到qq
     */
    public void doShareToQQ(final Bundle params) {
        // Posting lets callers on any thread use this method. The Bundle is read only when the
        // Runnable runs, so it must not be changed after the call.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // 在主线程执行分享
                if (TencentLogin.mTencent != null) {
                    TencentLogin.mTencent.shareToQQ(activity, params, qqShareListener);
                } else {
                    // Creating the instance here stores it in the shared field, so a later
                    // TencentLogin reuses it instead of making another.
                    TencentLogin.mTencent = Tencent.createInstance(Constants.APP_ID, activity);
                    TencentLogin.mTencent.shareToQQ(activity, params, qqShareListener);
                }
            }
        });
    }

    /**
     * 分享到QQ空间
     *
     */
    public void doPublishToQzone(final Bundle params) {
        // Handles a null instance the same way as doShareToQQ, but sends through publishToQzone
        // with the Qzone listener.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // 在主线程执行分享
                if (TencentLogin.mTencent != null) {
                    TencentLogin.mTencent.publishToQzone(activity, params, qZoneShareListener);
                } else {
                    TencentLogin.mTencent = Tencent.createInstance(Constants.APP_ID, activity);
                    TencentLogin.mTencent.publishToQzone(activity, params, qZoneShareListener);
                }
            }
        });
    }

    /**
     * 分享到QZone
     *
     * @param params 要分享的内容
     */
    private void doShareToQzone(final Bundle params) {
        // Called only from qqZoneShareNormal; it uses shareToQzone instead of publishToQzone.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // 在主线程执行分享
                if (TencentLogin.mTencent != null) {
                    TencentLogin.mTencent.shareToQzone(activity, params, qZoneShareListener);
                } else {
                    TencentLogin.mTencent = Tencent.createInstance(Constants.APP_ID, activity);
                    TencentLogin.mTencent.shareToQzone(activity, params, qZoneShareListener);
                }
            }
        });
    }


    /*
* qq好友分享带图片
* */
    public void qqShareImg(String imgurl) {
        Bundle params = new Bundle();
        // imgurl goes under imageLocalUrl, with req_type set to shareType (5) and cflag set to 0.
        params.putString("imageLocalUrl", imgurl);
        params.putString("appName", activity.getResources().getString(R.string.app_name));
        params.putInt("req_type", shareType);
        params.putInt("cflag", 0);
        // A fresh TencentShare with the same activity does the send, so its listeners toast to
        // that same activity.
        TencentShare qqShare = new TencentShare(activity);
        qqShare.doShareToQQ(params);
    }

    /*
    * qq空间分享带图片
    * */
    public void qqZoneShareImg(String imgurl) {
        final ArrayList<String> imageUrls = new ArrayList<>();
        // The Qzone request takes a list of images; here the list holds only imgurl.
        imageUrls.add(imgurl);
        final Bundle params = new Bundle();
        params.putInt("req_type", shareTypeQz);
        params.putStringArrayList("imageUrl", imageUrls);
        TencentShare qzoneShare = new TencentShare(activity);
        qzoneShare.doPublishToQzone(params);
    }

    /*
    * qq好友分享图文链接
    * */

    public void qqShareNormal(String imgurl, String title, String summary) {
        // Link share to a friend, with text, image and target link all set and req_type given as
        // the literal 1.
        final Bundle params = new Bundle();
        params.putString("title",title);
        params.putString("summary",summary);
        params.putString("imageLocalUrl",imgurl);
        params.putString("targetUrl", Constants.REDIRECT_URL);
        params.putString("appName", activity.getResources().getString(R.string.app_name));
        params.putInt("req_type", 1);
        params.putInt("cflag", 0);
        TencentShare qqShare = new TencentShare(activity);
        qqShare.doShareToQQ(params);
    }

    /*
    * qq空间分享图文链接
    * */

    public void qqZoneShareNormal(String imgurl, String title, String summary) {
        final ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imgurl);
        final Bundle params = new Bundle();
        params.putString("title",title);
        params.putString("summary",summary);
        // The image is set both as imageLocalUrl and as the one-item imageUrl list; unlike the
        // friend builders, no appName or cflag is added.
        params.putString("imageLocalUrl",imgurl);
        params.putString("targetUrl", Constants.REDIRECT_URL);
        params.putInt("req_type", 1);
        params.putStringArrayList("imageUrl",imageUrls);
        TencentShare qzoneShare = new TencentShare(activity);
        qzoneShare.doShareToQzone(params);
    }
}
