/*
 * This stub keeps only url, tag, headers and params, so execute never reads or writes a cache,
 * unlike OkGo, whose execute runs through a policy picked by the request's cache mode.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's request base: url, tag, headers and params; execute() calls onStart on the
 * main thread, then sends the okhttp3 call and posts the outcome back to the main thread.
 * HTTP 404 and 5xx, network failures and conversion failures go to onError.
 */
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            this.params.urlParamsMap.putAll(params.urlParamsMap);
        }
        return (R) this;
    }

    /** The okhttp3 request for this method; the body (if any) is built from what was set. */
    protected abstract okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder);

    protected HttpUrl.Builder urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder;
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                Call call;
                try {
                    okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
                    Headers.Builder headerBuilder = new Headers.Builder();
                    try {
                        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                            headerBuilder.add(entry.getKey(), entry.getValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    builder.headers(headerBuilder.build());
                    call = okGo.getOkHttpClient().newCall(generateRequest(builder).build());
                } catch (Throwable e) {
                    callback.onError(Response.<T>error(null, e));
                    return;
                }
                call.enqueue(new RetryingCallback(callback, okGo.getRetryCount()));
            }
        });
    }

    private class RetryingCallback implements okhttp3.Callback {
        private final Callback<T> callback;
        private int retriesLeft;

        RetryingCallback(Callback<T> callback, int retries) {
            this.callback = callback;
            this.retriesLeft = retries;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (call.isCanceled()) {
                return;
            }
            if (retriesLeft > 0) {
                retriesLeft--;
                call.clone().enqueue(this);
                return;
            }
            deliverError(null, e);
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) {
            int code = response.code();
            if (code == 404 || code >= 500) {
                response.close();
                deliverError(response, new IOException("network error! http response code is " + code));
                return;
            }
            final T body;
            try {
                body = callback.convertResponse(response);
            } catch (Throwable e) {
                deliverError(response, e);
                return;
            }
            final Response<T> success = Response.success(body, response);
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(success);
                }
            });
        }

        private void deliverError(okhttp3.Response raw, Throwable e) {
            final Response<T> error = Response.error(raw, e);
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }
}
