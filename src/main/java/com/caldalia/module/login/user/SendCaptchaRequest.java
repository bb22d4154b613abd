/*
 * Serializable holder of two public strings, mobile and sendType, each null until assigned.
 */
package com.caldalia.module.login.user;

import java.io.Serializable;

public class SendCaptchaRequest implements Serializable {
    public String mobile;
    public String sendType;
}
