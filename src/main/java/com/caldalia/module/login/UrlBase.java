package com.caldalia.module.login;

/**
 * Addresses of the account service. The system property notes.server (for example
 * http://127.0.0.1:8090) points them at another host; without it the given host stays.
 */
public class UrlBase {
    private static final String BASE_URL = System.getProperty("notes.server", "https://app.example");

    public static final String LOGIN = BASE_URL + "/union/app/user/login";//登录
    public static final String REGISTER = BASE_URL + "/union/app/user/register";//注册
    public static final String SEND_MOBILE_CAPTCHA = BASE_URL + "/union/app/user/sendMobileCaptcha";//发送验证码
    public static final String RESET_PASSWORD = BASE_URL + "/union/app/user/resetPassword";//重置密码
}
