/**
 * Stand-in for the Douyin open SDK's DouYinOpenApi. The Douyin app is never there in this build:
 * share() accepts the request, logs that Douyin is not installed and returns false (nothing is
 * shared).
 */
package com.bytedance.sdk.open.douyin.api;

import android.util.Log;

import com.bytedance.sdk.open.aweme.share.Share;

public class DouYinOpenApi {
    private static final String TAG = "DouYinOpenApi";

    public boolean share(Share.Request request) {
        Log.w(TAG, "Douyin is not installed; share not done");
        return false;
    }
}
