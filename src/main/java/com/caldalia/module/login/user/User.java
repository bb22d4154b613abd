/*
 * Serializable bean of account, user name, password and login type, with a getter and setter for
 * each.
 */
package com.caldalia.module.login.user;

import java.io.Serializable;

/**
 * 登录请求体，登录成功后也以 JSON 存在本地供自动登录使用。
 */
public class User implements Serializable {
    private String account;
    private String username;
    /**
     * Kept exactly as the caller sets it; this bean applies no encoding of its own.
     */
    private String password;
    /**
     * Primitive int, so an unset login type reads as 0.
     */
    private int loginType;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
