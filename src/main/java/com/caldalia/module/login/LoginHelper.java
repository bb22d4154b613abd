/*
 * Connects the QQ and WeChat sign-in flows of a shared SocialHelper to an OnLoginListener, keeps a
 * process-wide login flag, and handles automatic re-login from stored data. An instance starts a
 * flow with qqLogin or weChatLogin and passes activity results on to the SocialHelper. It turns
 * the SocialHelper's loginSuccess or socialError callback into a listener call and a flag update,
 * and onDestroy clears the SocialHelper. The static part reads the request JSON and timestamp that
 * LoginActivity saves and, when they are old enough, resends the login in the background.
 */
package com.caldalia.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.caldalia.module.login.socialhelper.SocialHelper;
import com.caldalia.module.login.socialhelper.callback.SocialLoginCallback;
import com.caldalia.module.login.socialhelper.entities.ThirdInfoEntity;
import com.caldalia.module.login.user.DailyResponse;
import com.caldalia.module.login.user.LoginBean;
import com.caldalia.module.login.user.User;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class LoginHelper implements SocialLoginCallback {

    /**
     * Comes from SocialUtil.INSTANCE, so every LoginHelper shares one SocialHelper and onDestroy's
     * clear affects them all.
     */
    private final SocialHelper socialHelper;
    private User mUser;
    private final OnLoginListener mOnLoginListener;
    /**
     * Static, so one flag serves the whole process rather than each helper.
     */
    private static boolean isLogin;

    public LoginHelper(OnLoginListener onLoginListener) {
        this.mOnLoginListener = onLoginListener;
        socialHelper = SocialUtil.INSTANCE.socialHelper;
    }

    // qq登录
    public void qqLogin(Activity activity) {
        socialHelper.loginQQ(activity, this);
    }

    // 微信登录
    public void weChatLogin(Activity activity) {
        socialHelper.loginWX(activity, this);
    }

    /**
     * The hosting activity must call this from its own onActivityResult, so that the SocialHelper
     * sees the results of the flows it started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (socialHelper != null) {
            socialHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        if (socialHelper != null) {
            socialHelper.clear();
        }
    }

    @Override
    public void loginSuccess(ThirdInfoEntity thirdInfo) {
        // A null ThirdInfoEntity is ignored: the listener is not called and the flag keeps its
        // value. Otherwise the listener is called first with the mUser field, not thirdInfo, and
        // then the flag is set to true.
        if (thirdInfo != null) {
            if (mOnLoginListener != null) {
                mOnLoginListener.loginSuccess(mUser);
            }
            setLoginStatus(true);
        }
    }

    @Override
    public void socialError(String s) {
        setLoginStatus(false);
        if (mOnLoginListener != null) {
            mOnLoginListener.loginError();
        }
    }

    public interface OnLoginListener {
        void loginSuccess(User user);

        void loginError();
    }

    /**
     * Preference keys shared by two callers: LoginActivity writes them after an accepted login,
     * and autoLoginIfNeed reads them.
     */
    public static final String KEY_LOGINED_USER_REQUEST_INFO = "KEY_LOGINED_USER_REQUEST_INFO";
    public static final String KEY_LAST_LOGINED_USER_REQUEST_TIME = "KEY_LAST_LOGINED_USER_REQUEST_TIME";

    public static boolean isLogin() {
        return isLogin;
    }

    public static void setLoginStatus(boolean isLogin) {
        LoginHelper.isLogin = isLogin;
    }

    // 自动登录
    public static void autoLoginIfNeed(Context context) {
        try {
            String info = (String) SPUtils.get(context, KEY_LOGINED_USER_REQUEST_INFO, "");
            // This cast throws if the stored value is not a Long. The catch below swallows that
            // error like any other failure raised before the request is sent.
            long lastLoginTime = (long) SPUtils.get(context, KEY_LAST_LOGINED_USER_REQUEST_TIME, 0L);
            if (!TextUtils.isEmpty(info) && lastLoginTime > 0) {
                // 距上次登录超过五天才自动登录
                Calendar fiveDaysAgo = Calendar.getInstance();
                fiveDaysAgo.add(Calendar.DAY_OF_MONTH, -5);
                Calendar lastCalendar = Calendar.getInstance();
                lastCalendar.setTimeInMillis(lastLoginTime);
                if (fiveDaysAgo.after(lastCalendar)) {
                    User loginedUser = JSON.parseObject(info, User.class);
                    if (loginedUser != null) {
                        OkGoBuilder.getInstance().Builder().url(UrlBase.LOGIN).method(OkGoBuilder.POST)
                                .content(loginedUser).cls(LoginBean.class)
                                .callback(new NetCallBack<LoginBean>() {
                                    @Override
                                    public void onSuccess(DailyResponse<LoginBean> response) {
                                        if (response != null) {
                                            LoginBean bean = response.getData();
                                            if (response.getCode() == 0) {
                                                // 登录成功
                                                if (bean != null) {
                                                    EventBus.getDefault().post(bean);
                                                }
                                            }
                                        }
                                        // These writes run on every onSuccess call, whatever the
                                        // code, so the five-day window restarts from now. A
                                        // network error leaves both keys unchanged.
                                        SPUtils.put(context,
                                                LoginHelper.KEY_LOGINED_USER_REQUEST_INFO, JSON.toJSON(loginedUser));
                                        SPUtils.put(context,
                                                LoginHelper.KEY_LAST_LOGINED_USER_REQUEST_TIME, Calendar.getInstance().getTimeInMillis());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                }).build();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
