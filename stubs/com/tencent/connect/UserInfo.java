/**
 * Stand-in for the QQ open SDK's UserInfo (com.tencent.connect): the QQ profile query. The QQ
 * service is not reachable in this build, so getUserInfo reports an error.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ服务不可用", "QQ service is not available"));
    }
}
