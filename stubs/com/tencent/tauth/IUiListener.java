/**
 * Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth): outcome of a QQ login, query or
 * share.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
