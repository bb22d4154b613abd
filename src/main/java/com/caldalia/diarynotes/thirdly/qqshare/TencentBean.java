package com.caldalia.diarynotes.thirdly.qqshare;

/**
 * QQ user info as the Tencent SDK's getUserInfo answers it (JSON, read with GsonUtil).
 */
public class TencentBean {
    private String nickname;
    private String figureurl_1;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_1() {
        return figureurl_1;
    }
}
