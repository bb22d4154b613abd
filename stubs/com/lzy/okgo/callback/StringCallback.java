package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;

/** Stand-in for OkGo's StringCallback: the response body as a String. */
public abstract class StringCallback extends AbsCallback<String> {

    private final StringConvert convert = new StringConvert();

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        String s = convert.convertResponse(response);
        response.close();
        return s;
    }
}
