/*
 * Serializable holder of a response's code, message, success flag and typed payload T, with
 * getters and setters.
 */
package com.caldalia.module.login.user;

import java.io.Serializable;

/**
 * 登录模块接口的返回包：{"code":0,"msg":"...","data":{...}}，code 为 0 表示成功。
 */
public class DailyResponse<T> implements Serializable {
    private int code;
    private String msg;
    /**
     * Set apart from code, so isSuccess and isSuccessCode can disagree and each caller chooses
     * which rule to trust.
     */
    private boolean success;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 服务端返回的 success 标记
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * code 为 0 才算业务成功
     */
    public boolean isSuccessCode() {
        // For example, code 0 with success false still counts as success here.
        return code == 0;
    }
}
