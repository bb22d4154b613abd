/*
 * Singleton grouping login and account request methods that take an Activity, request token,
 * progress flag and callback. outLogin builds a JSON body holding the session token, posts it
 * through NetManage to the logout endpoint from Url.IUser, and relays the response or the error
 * code and message unchanged to the caller's callback.
 */
package com.caldalia.diarynotes.net;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.caldalia.diarynotes.net.base.CallBack;
import com.caldalia.diarynotes.net.base.NetManage;

import java.util.HashMap;

public class LoginHttp {

    private String TAG = "LoginHttp";

    private static LoginHttp loginHttp;

    /**
     * Creates the shared instance on first call; later calls return that same object.
     */
    public static LoginHttp getInstance() {
        if (loginHttp == null) {
            loginHttp = new LoginHttp();
        }
        return loginHttp;
    }

    public void txLogin(Activity mActivity, String data, String sign, String openid, String access_token, String requestToken, boolean needProgress, CallBack back) {
    }

    public void wechatLogin(Activity mActivity, String openId, String requestToken, boolean needProgress, CallBack back) {
    }

    public void getAccSms(Activity mActivity, String numberPhone, String uuid, String requestToken, boolean needProgress, CallBack back) {
    }

    public void loginByPhone(String numberPhone, String smsCode, String requestToken, boolean needProgress, CallBack back) {
    }

    public void getUserInfo(Activity mActivity, String username, String requestToken, boolean needProgress, CallBack back) {
    }

    public void outLogin(Activity mActivity, String token, String requestToken, boolean needProgress, NetManage.OnRequestCallBack callBack) {
        // The token being ended goes in the body, separate from requestToken, which NetManage
        // takes as its own argument.
        HashMap<String, String> map = new HashMap<>(1);
        map.put("token", token);
        // The wrapping callback only forwards each outcome, so a null callBack fails only when a
        // result arrives.
        NetManage.getInstance().post(mActivity, Url.IUser.LOGOUT, requestToken, JSONObject.toJSONString(map), needProgress, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String responce) {
                callBack.onSuccess(responce);
            }

            @Override
            public void onError(String errNo, String errMsg) {
                callBack.onError(errNo, errMsg);
            }

        });
    }

}
