/*
 * Integer codes for a User's login type: third-party sign-in or a typed account.
 */
package com.caldalia.module.login;

public interface LoginType {
    int thirdPart = 0;
    int account = 1;
}
