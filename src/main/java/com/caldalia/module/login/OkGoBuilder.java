/*
 * Collects request settings on one shared builder, sends them through OkGo and reports the result
 * to a NetCallBack. Callers chain getInstance, Builder, url, method, content, cls and callback,
 * then call build, which sends a GET or POST and clears params, content, token and callback.
 * Because the instance is shared, url, method, cls and tags carry over from the previous request,
 * so each caller sets them again. DailyCallBack parses responses and receives the class, body and
 * token.
 */
package com.caldalia.module.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.caldalia.module.login.user.DailyResponse;

public class OkGoBuilder<T> {

    public static final int GET = 1;
    public static final int POST = 2;
    private NetCallBack<T> callback;
    private Class<T> clazz;
    private String content;
    private String url;
    private String token;
    private int methodType;
    private String tags;
    private HttpParams params;

    private static OkGoBuilder mOkGoBuilder;

    private OkGoBuilder() {

    }

    /**
     * Creates the single instance on first use and checks again under the class lock, so two
     * threads that race here do not each make one.
     */
    public static OkGoBuilder getInstance() {
        if (mOkGoBuilder == null) {
            synchronized (OkGoBuilder.class) {
                if (mOkGoBuilder == null) {
                    mOkGoBuilder = new OkGoBuilder();
                }
            }
        }
        return mOkGoBuilder;
    }

    public OkGoBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkGoBuilder content(String content) {
        this.content = content;
        return this;
    }

    public OkGoBuilder token(String token) {
        this.token = token;
        return this;
    }

    /**
     * Serializes the object with fastjson. On the raw type that getInstance returns, a User
     * argument resolves to this overload, while a String goes unchanged to the overload above.
     */
    public OkGoBuilder content(T content) {
        this.content = JSON.toJSONString(content);
        return this;
    }

    public OkGoBuilder tags(String tags) {
        this.tags = tags;
        return this;
    }

    public OkGoBuilder method(int method) {
        this.methodType = method;
        return this;
    }

    public OkGoBuilder params(HttpParams params) {
        this.params = params;
        return this;
    }

    public OkGoBuilder cls(Class<T> clazz) {
        this.clazz = clazz;
        return this;
    }

    public OkGoBuilder callback(NetCallBack<T> callback) {
        this.callback = callback;
        return this;
    }

    public OkGoBuilder build() {
        // Any method value other than GET, including the unset 0, sends a POST.
        if (methodType == GET) {
            getRequest();
        } else {
            postRequest();
        }
        // These fields are cleared only after the request has started, which is why postRequest
        // copies the callback first.
        params = null;
        content = null;
        token = null;
        callback = null;
        return this;
    }

    @SuppressWarnings("unchecked")
    private void postRequest() {
        // An empty URL throws IllegalArgumentException to the caller of build before anything is
        // sent.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url 不能为空");
        }
        PostRequest postRequest = OkGo.post(url);
        // The callback is copied now because build nulls the field as soon as this method returns,
        // before any response arrives.
        final NetCallBack<T> requestCallback = this.callback;
        ((PostRequest) ((PostRequest) postRequest.params(params)).upJson(content))
                .tag(this)
                .execute(new DailyCallBack<T>(clazz, content, token) {
                    @Override
                    public void loadSuccess(DailyResponse<T> response) {
                        if (requestCallback != null) {
                            requestCallback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Response<DailyResponse<T>> response) {
                        // super runs DailyCallBack's own error handling first; the caller then
                        // receives the exception held by the response.
                        super.onError(response);
                        if (requestCallback != null) {
                            requestCallback.onError(response.getException());
                        }
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void getRequest() {
        GetRequest getRequest = OkGo.get(url);
        ((GetRequest) getRequest.params(params))
                .tag(this)
                .execute(new DailyCallBack<T>(clazz, content) {
                    @Override
                    public void loadSuccess(DailyResponse<T> response) {

                    }
                });

    }

    public OkGoBuilder Builder() {
        return this;
    }

}
