/*
 * Holds a user name and image URL set by the constructor, plus an isVip flag that starts false.
 */
package com.caldalia.diarynotes.bean.user;

public class UserInfos {
    public String userName;
    public String userImgUrl;
    public boolean isVip;

    public UserInfos(String userName, String userImgUrl) {
        this.userName = userName;
        this.userImgUrl = userImgUrl;
    }
}
