/*
 * Runs a QQ login through the Tencent SDK and then fetches the user's QQ profile. The constructor
 * creates the static Tencent instance once and at once either starts login or, if a session is
 * already valid, logs out. A successful login reaches BaseUiListener.onComplete, which rejects
 * null or empty replies, records the openid in uid and calls loginListener's doComplete. That
 * method stores the token and openid on the instance and requests the profile. The profile is
 * parsed into a TencentBean and, when from is "login", sent with uid to LoginHttp.txLogin while a
 * progress dialog is shown.
 */
package com.caldalia.diarynotes.thirdly.qqshare.login;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.caldalia.diarynotes.net.LoginHttp;
import com.caldalia.diarynotes.net.base.CallBack;
import com.caldalia.diarynotes.thirdly.qqshare.Constants;
import com.caldalia.diarynotes.thirdly.qqshare.TencentBean;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.utils.UtilsDialog;

import org.json.JSONObject;

public class TencentLogin {

    /**
     * Shared with TencentShare, which creates it the same way when it is null. initOpenidAndToken
     * uses it without a null check, so it must exist before a login reply arrives; the constructor
     * makes sure of this.
     */
    public  static Tencent mTencent;

    /**
     * Chooses the profile step: "login" stores the openid and calls the server login, and any
     * other value only logs the openid. It must not be null, since updateUserInfo calls
     * from.equals on it.
     */
    public String from="login";
    public Activity context;
    public boolean isLogin;

    /**
     * Starts no login and leaves context null, which the listeners pass to their toasts.
     */
    public TencentLogin(){

    }

    public TencentLogin(Activity activity, String from_){
        this.from = from_;
        context=activity;
        if (mTencent == null) {
            mTencent = Tencent.createInstance(Constants.APP_ID, activity);
        }
        onClickLogin(activity);
    }
    /**
     * QQ登陆回调信息
     */
    public IUiListener loginListener = new BaseUiListener() {
        @Override
        public void doComplete(JSONObject values) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
            updateUserInfo(context);
        }
    };
    /**
     * Acts as a toggle: with no valid session it opens QQ login with scope "all", and with a valid
     * one it logs out and no listener is called.
     */
    private void onClickLogin(Activity activity) {
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "all", loginListener);
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        } else {
            mTencent.logout(activity);
        }
    }
    /**
     * Common handling for login replies: failures and cancellation only show a toast, and a usable
     * reply is forwarded to doComplete, which this base leaves empty for loginListener to
     * override.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(final Object response) {
            if (null == response) {
                try {
                    ToastUtils.showShortToast(context,"返回为空，授权失败");
                } catch (Exception e) {
           e.printStackTrace();
                }
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            // An empty JSON object is treated the same as a null reply.
            if (jsonResponse.length() == 0) {
                ToastUtils.showShortToast(context,"返回为空，授权失败");
                return;
            }
            // optString gives "" when openid is absent, so uid is set before doComplete runs and
            // may be empty.
            uid = jsonResponse.optString("openid");
            doComplete((JSONObject)response);
        }

        public void doComplete(JSONObject values) {

        }
        @Override
        public void onError(UiError e) {
            ToastUtils.showShortToast(context,"onError: " + e.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtils.showShortToast(context,"取消授权");
        }

    }

    /**
     * 获取用户信息
     */
    public String uid="";
    /**
     * Does nothing unless a Tencent instance exists with a valid session. The profile request is
     * asynchronous; its reply is parsed into a TencentBean, and a null bean ends the flow without
     * any message.
     */
    public void updateUserInfo(final Activity activity) {
        if (mTencent != null && mTencent.isSessionValid()) {
            com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(activity, mTencent.getQQToken());
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(final Object response) {
                    try {
                        Log.i("dfsfd",response.toString());

                        TencentBean bean =    GsonUtil.GsonToBean(response.toString(), TencentBean.class);
                        if (bean != null) {
                            // Both branches hide the dialog shown here: the login branch through
                            // either txLogin callback, and the other branch straight away.
                            UtilsDialog.showDialog(activity);
                            if (from.equals("login")) {
                                SPUtils.put(activity,"openId",uid);
                                // Sends uid together with the profile's nickname and figureurl_1;
                                // the result is reported only by toast.
                                LoginHttp.getInstance().txLogin(activity, "1", uid, bean.getNickname(), bean.getFigureurl_1(), "", false, new CallBack<String>() {

                                    @Override
                                    public void onSuccess(String s) {
                                        ToastUtils.showLongToast(activity,"登录成功");
                                        UtilsDialog.hintDialog();
                                    }

                                    @Override
                                    public void onError(String code, String message) {
                                        UtilsDialog.hintDialog();
                                        ToastUtils.showShortToast(activity, message);
                                    }
                                });
                            } else {
                                Log.i("openid", uid + "----------------");
                                UtilsDialog.hintDialog();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Profile errors and cancellation are ignored silently.
                @Override
                public void onError(UiError e) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }
    /**
     * 功能描述：获取登陆用户openID和Token
     */
    public static void initOpenidAndToken(JSONObject values) {
        // getString throws when a key is missing, and the catch then leaves the instance
        // unchanged. For example, a reply with access_token and openid but no expires_in sets
        // nothing. The values are applied only when all three are non-empty.
        try {
            String token = values.getString("access_token");
            String expires = values.getString("expires_in");
            String openId = values.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
}
