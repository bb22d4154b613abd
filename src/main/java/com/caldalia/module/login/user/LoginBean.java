/*
 * Holds the login or register payload: a registration flag and the user object.
 */
package com.caldalia.module.login.user;

import java.io.Serializable;

/**
 * 登录/注册接口返回的 data：isNeedRegister 为 true 表示账号不存在；userInfo 为用户对象（含 token）。
 * 登录成功后作为 EventBus 事件发出。
 */
public class LoginBean implements Serializable {
    /**
     * Primitive, so when the server leaves the field out it reads as false, meaning the account
     * exists.
     */
    private boolean isNeedRegister;
    /**
     * Null when the payload carries no user, as can happen when registration is needed.
     */
    private UserInfo userInfo;

    public boolean getIsNeedRegister() {
        return isNeedRegister;
    }

    public void setIsNeedRegister(boolean isNeedRegister) {
        this.isNeedRegister = isNeedRegister;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
