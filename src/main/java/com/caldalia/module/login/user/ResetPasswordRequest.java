/*
 * Serializable holder with the same three public string fields as the registration bean.
 */
package com.caldalia.module.login.user;

import java.io.Serializable;

public class ResetPasswordRequest implements Serializable {
    public String account;
    public String password;
    public String captcha;
}
