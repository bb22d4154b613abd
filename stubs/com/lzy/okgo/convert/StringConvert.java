package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

/** Stand-in for OkGo's StringConvert: reads an okhttp3 response body as text (null if none). */
public class StringConvert {

    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return body.string();
    }
}
