package com.caldalia.module.login.socialhelper;

import android.app.Activity;
import android.content.Intent;

import com.caldalia.module.login.socialhelper.callback.SocialLoginCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stand-in for the social sign-in helper (QQ and WeChat sign-in are outside services, not rebuilt).
 * QQ sign-in always reports an error. WeChat sign-in hands on to the WeChat SDK: when WeChat is
 * installed it sends a SendAuth request, whose answer goes to the app's WXEntryActivity; otherwise
 * it reports an error.
 */
public class SocialHelper {
    private final String wxAppId;

    public SocialHelper(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void loginQQ(Activity activity, SocialLoginCallback callback) {
        callback.socialError("QQ登录不可用");
    }

    public void loginWX(Activity activity, SocialLoginCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId, true);
        if (!api.isWXAppInstalled()) {
            callback.socialError("未安装微信");
            return;
        }
        api.registerApp(wxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!api.sendReq(req)) {
            callback.socialError("微信登录失败");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void clear() {
    }
}
