/**
 * Stand-in for the QQ open SDK's QQToken (com.tencent.connect.auth): app id, access token and
 * openid of a QQ session (the app id is kept for completeness only).
 */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
