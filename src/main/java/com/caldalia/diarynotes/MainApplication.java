package com.caldalia.diarynotes;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.utils.oss.OSSUtils;
import com.caldalia.module.login.NetApp;
import com.umeng.commonsdk.UMConfigure;

/**
 * The application: keeps the app context, the Glide options of the covers and avatars, and starts
 * the SDKs once the user has agreed to the privacy terms.
 */
public class MainApplication extends NetApp {

    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoManager.getInstance().init();
        NetManage.getInstance().initOkGo(this);
        OSSUtils.getInstance().init();
        UMConfigure.preInit(this, "UMENG_APPKEY", "default");
        // SplashActivity starts the SDKs when the agreement is accepted; later launches start them here.
        if (!getSharedPreferences("isGuide", MODE_PRIVATE).getBoolean("showUserAgreement", true)) {
            initSDK(this);
        }
    }

    public void initSDK(Context context) {
        UMConfigure.init(context.getApplicationContext(), "UMENG_APPKEY", "default", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static RequestOptions getOptions(int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }

    public static RequestOptions getOptionsCircle(int placeholder) {
        return RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder);
    }

    public static RequestOptions getOptionsRounded(int placeholder, int radius) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(placeholder).error(placeholder);
    }
}
