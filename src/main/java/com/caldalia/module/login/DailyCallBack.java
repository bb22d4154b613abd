/*
 * Base OkGo callback that signs each request and turns the HTTP body into a typed DailyResponse.
 * onStart adds timestamp, nonce and device headers taken from HeadUtils. It then sorts those
 * values together with any non-empty content, joins them, and sends an HMAC-SHA256 hex of the
 * result as the signature header, plus a token header when one was given. convertResponse parses
 * the body with fastjson as DailyResponse of responseClass, or builds a code 1 response when the
 * body or the parse result is null. onSuccess passes the result to the subclass's loadSuccess.
 */
package com.caldalia.module.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.caldalia.module.login.hmac.HmacUtils;
import com.caldalia.module.login.user.DailyResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public abstract class DailyCallBack<T> extends AbsCallback<DailyResponse<T>> {

    private final static String KEY = "HMAC_SECRET_PLACEHOLDER";
    /**
     * Used only as one of the signed values, and left out of the signature when null or empty.
     */
    private final String content;
    /**
     * Set only by the three-argument constructor; otherwise it stays null and no token header is
     * sent.
     */
    private String token;

    /**
     * Passed to the TypeReference so fastjson can build T inside DailyResponse.
     */
    private final Class<T> responseClass;
    private StringConvert convert = new StringConvert();

    public DailyCallBack(Class<T> responseClass, String content) {
        this.responseClass = responseClass;
        this.content = content;
    }

    public DailyCallBack(Class<T> responseClass, String content, String token) {
        this.responseClass = responseClass;
        this.content = content;
        this.token = token;
    }

    @Override
    public void onStart(Request<DailyResponse<T>, ? extends Request> request) {
        super.onStart(request);
        //预设heads
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The same timestamp string is both sent and signed, so both uses must come from this one
        // variable.
        request.headers("timestamp", timestamp);

        String nonce = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(nonce)) {
            int ran = (int) (Math.random() * 1000000);
            nonce = String.valueOf(ran);
        }
        // Removing the dashes turns a UUID into 32 hex characters.
        nonce = nonce.replace("-", "");
        request.headers("nonce", nonce);

        String channel = HeadUtils.getChannel();
        request.headers("channel", channel);

        String deviceInfo = HeadUtils.getDeviceInfo();
        request.headers("deviceinfo", deviceInfo);

        String platform = HeadUtils.getPlatform();
        request.headers("platform", platform);

        String versionName = HeadUtils.getVersionName();
        request.headers("clientversion", versionName);

        String deviceId = HeadUtils.getDeviceId();
        request.headers("deviceid", deviceId);

        String app = "readingnotes";
        request.headers("app", app);

        // all signed values, sorted, are concatenated and signed with HMAC-SHA256
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            list.add(content);
        }

        list.add(channel);
        list.add(deviceInfo);
        list.add(platform);
        list.add(versionName);
        list.add(deviceId);
        list.add(timestamp);
        list.add(nonce);
        list.add(app);
        // Sorting makes the signed string depend only on the values, not on the order they were
        // added; for example, values b and a join as ab.
        Collections.sort(list);

        StringBuffer sb = new StringBuffer();
        for (String s : list) {
            if (s == null) {
                s = "";
            }
            sb.append(s);
        }
        String signStr = sb.toString();
        // String.getBytes uses the platform default charset for both the key and the signed text.
        String hmacSha256Hex = HmacUtils.hmacSha256Hex(KEY.getBytes(), signStr.getBytes());
        request.headers("signature", hmacSha256Hex);

        if (!TextUtils.isEmpty(token)) {
            request.headers("token", token);
        }
    }

    @Override
    public void onSuccess(Response<DailyResponse<T>> response) {
        loadSuccess(response.body());
    }

    @Override
    public DailyResponse<T> convertResponse(okhttp3.Response response) throws Throwable {
        String s = convert.convertResponse(response);
        // The body has already been read into a string, so closing the response releases the
        // connection before parsing.
        response.close();
        DailyResponse<T> rsp = null;
        if (s == null) {
            rsp = getDailyResponse();
        } else {
            // The anonymous TypeReference subclass carrying responseClass gives fastjson the
            // generic type that erasure hides at runtime.
            rsp = JSON.parseObject(s, new TypeReference<DailyResponse<T>>(responseClass) {
            });

            if (rsp == null) {
                rsp = getDailyResponse();
            }
        }
        return rsp;
    }

    private DailyResponse<T> getDailyResponse() {
        DailyResponse<T> rsp = new DailyResponse<>();
        // Callers of loadSuccess receive this code 1 response instead of null when the body is
        // missing or unparseable.
        rsp.setCode(1);
        rsp.setMsg("返回body为空");
        return rsp;
    }

    /**
     *  请求成功的返回
     */
    public abstract void loadSuccess(DailyResponse<T> dailyResponse);
}
