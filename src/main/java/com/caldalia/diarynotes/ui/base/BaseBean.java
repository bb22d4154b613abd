/*
 * Common header of server replies, holding a result code string and a message; it is Serializable
 * so it can be passed in an Intent or Bundle.
 */
package com.caldalia.diarynotes.ui.base;

import java.io.Serializable;

/**
 * 接口返回包的公共部分：code 为 "0" 表示成功，msg 为提示信息
 */
public class BaseBean implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
