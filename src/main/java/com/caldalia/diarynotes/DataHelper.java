/*
 * Saves a login result to shared preferences through SPUtils. saveLoginBean stores the token and
 * then hands the same UserInfo to saveUserInfo. saveUserInfo writes each profile and membership
 * field under its own key.
 */
package com.caldalia.diarynotes;

import android.app.Activity;

import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.module.login.user.LoginBean;
import com.caldalia.module.login.user.UserInfo;

/**
 * 把登录结果和用户信息存到本地（BaseActivity.getSP 读取的那些键）
 */
public class DataHelper {

    /**
     * 登录成功：保存 token 和用户信息
     */
    public static void saveLoginBean(Activity activity, LoginBean loginBean) {
        UserInfo userInfo = loginBean.getUserInfo();
        // With no user info, nothing is written, not even the token, so any values stored earlier
        // stay as they were.
        if (userInfo != null) {
            SPUtils.put(activity, "userToken", text(userInfo.getToken()));
            saveUserInfo(activity, userInfo);
        }
    }

    /**
     * 保存用户信息和会员状态
     */
    public static void saveUserInfo(Activity activity, UserInfo userInfo) {
        // Text fields go through text() so a null is stored as an empty string; vipType, vipState,
        // openType and sex are passed on without that step.
        SPUtils.put(activity, "userId", text(userInfo.getUserId()));
        SPUtils.put(activity, "userHead", text(userInfo.getAvatar()));
        SPUtils.put(activity, "userName", text(userInfo.getNickName()));
        SPUtils.put(activity, "vipType", userInfo.getVipType());
        SPUtils.put(activity, "vipState", userInfo.getVipState());
        SPUtils.put(activity, "vipExpireTime", text(userInfo.getVipExpireTime()));
        SPUtils.put(activity, "openDate", text(userInfo.getOpenDate()));
        SPUtils.put(activity, "endDate", text(userInfo.getEndDate()));
        SPUtils.put(activity, "joinDate", text(userInfo.getJoinDate()));
        SPUtils.put(activity, "openType", userInfo.getOpenType());
        SPUtils.put(activity, "phone", text(userInfo.getPhone()));
        SPUtils.put(activity, "sex", userInfo.getSex());
    }

    /**
     * Turns null into "" and returns any other string unchanged: null gives "", "abc" gives "abc".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
