package com.caldalia.module.login;

import com.caldalia.diarynotes.wxapi.Constants;
import com.caldalia.module.login.socialhelper.SocialHelper;

/**
 * Stand-in holder (Kotlin-object style, reached through INSTANCE) of the one SocialHelper used for
 * third-party sign-in, set up with the app's WeChat app id.
 */
public final class SocialUtil {
    public static final SocialUtil INSTANCE = new SocialUtil();

    public final SocialHelper socialHelper = new SocialHelper(Constants.APP_ID);

    private SocialUtil() {
    }
}
