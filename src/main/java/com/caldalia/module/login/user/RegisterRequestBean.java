/*
 * Serializable holder of public account, password and captcha strings, each null until set.
 */
package com.caldalia.module.login.user;

import java.io.Serializable;

public class RegisterRequestBean implements Serializable {
    public String account;
    public String password;
    public String captcha;
}
