package com.caldalia.module.login.socialhelper.callback;

import com.caldalia.module.login.socialhelper.entities.ThirdInfoEntity;

/**
 * Stand-in for the social sign-in helper's callback: a third-party sign-in succeeded with the
 * given account, or failed with a message.
 */
public interface SocialLoginCallback {

    void loginSuccess(ThirdInfoEntity thirdInfo);

    void socialError(String msg);
}
