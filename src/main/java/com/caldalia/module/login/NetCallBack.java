/*
 * Result callback for OkGoBuilder requests: it receives a parsed DailyResponse on success or the
 * request's throwable on failure.
 */
package com.caldalia.module.login;

import com.caldalia.module.login.user.DailyResponse;

public interface NetCallBack<T> {
    void onSuccess(DailyResponse<T> response);

    void onError(Throwable e);
}
