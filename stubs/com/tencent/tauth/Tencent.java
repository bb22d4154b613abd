/**
 * Stand-in for the QQ open SDK's Tencent entry point (com.tencent.tauth). QQ sign-in and sharing
 * are services not available in this build: login() and the share calls report an error to the
 * listener and never succeed. The session holds only what setAccessToken/setOpenId put in it.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.getAccessToken() != null && token.getOpenId() != null;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ登录不可用", "QQ登录不可用"));
        return -1;
    }

    public void logout(Context context) {
        token.setAccessToken(null);
        token.setOpenId(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ分享不可用", "QQ分享不可用"));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ空间分享不可用", "QQ空间分享不可用"));
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ空间分享不可用", "QQ空间分享不可用"));
    }
}
