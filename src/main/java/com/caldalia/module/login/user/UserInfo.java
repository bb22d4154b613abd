/*
 * Serializable bean of one user's identity, session token, membership and profile fields, with a
 * getter and setter for each and no logic of its own.
 */
package com.caldalia.module.login.user;

import java.io.Serializable;

/**
 * 用户信息（服务端的用户对象）。vipType、vipState 非 0 表示会员，vipExpireTime 为空表示永久；
 * sex 为 1 表示男。也作为 EventBus 事件发出，通知界面刷新用户信息。
 */
public class UserInfo implements Serializable {
    /**
     * Text id; the backup test reads it with getAsString and stores it under the key userId.
     */
    private String userId;
    /**
     * Session token sent with the user; the backup test stores it as userToken, the way the login
     * does, so that later requests carry it.
     */
    private String token;
    private String nickName;
    private String avatar;
    /**
     * Primitive, so a field the server leaves out reads as 0, which by the class rule means
     * non-member.
     */
    private int vipType;
    /**
     * Also defaults to 0; the backup test writes the same vip value to both vipType and vipState.
     */
    private int vipState;
    /**
     * Dates stay as server text and are not parsed, so no format is enforced here.
     */
    private String vipExpireTime;
    private String openDate;
    private String endDate;
    private String joinDate;
    private int openType;
    private String phone;
    /**
     * A missing sex field also reads as 0, not 1.
     */
    private int sex;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getVipState() {
        return vipState;
    }

    public void setVipState(int vipState) {
        this.vipState = vipState;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
