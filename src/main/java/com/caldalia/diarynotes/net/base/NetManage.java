/*
 * Wraps OkGo networking for the app. A lazily created singleton configures the shared OkGo client
 * once. After that, get and post check connectivity, optionally show the shared loading dialog,
 * and send the request with a string callback. POST bodies are JSON and carry headers signed by
 * createheaders: the header values and body are sorted, concatenated and signed with HMAC-SHA256.
 * Both callbacks hide the dialog and hand the body to success. success parses a BaseBean and
 * forwards the raw body when its code is "0"; on "401" it clears stored preferences and restarts
 * at the login screen. getBitmap is a separate blocking image download.
 */
package com.caldalia.diarynotes.net.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.ui.base.BaseBean;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.module.login.HeadUtils;
import com.caldalia.module.login.LoginActivity;
import com.caldalia.module.login.hmac.HmacUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class NetManage {
    private static final String TAG = NetManage.class.getSimpleName();

    /**
     * Key bytes passed to hmacSha256Hex in createheaders; changing this value changes every
     * signature produced.
     */
    private static final String KEY = "YOUR_HMAC_KEY";

    private static NetManage instance;

    private NetManage() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static NetManage getInstance() {
        if (instance == null) {
            instance = new NetManage();
        }
        return instance;
    }

    /**
     * Returns false when getActiveNetworkInfo gives null (no active network) or when the active
     * network is not connected; any connected transport counts.
     */
    public boolean isOnline(Context mContext) {
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        return (activeInfo != null && activeInfo.isConnected());//判断网络是否已经连接
    }

    /**
     * Checks only the Wi-Fi network, so a device online over mobile data returns false here while
     * isOnline returns true.
     */
    public boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetworkInfo != null && wifiNetworkInfo.isConnected() ? true : false;
    }

    /**
     * Call once with the Application before get or post. It logs full request and response bodies
     * and sets a 20-second connect timeout. Read and write timeouts are 1,000,000 ms, about 16.7
     * minutes. Retries and caching are turned off.
     */
    public void initOkGo(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        builder.readTimeout(1000000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(1000000, TimeUnit.MILLISECONDS);
        // init must come before the setters below, which configure the same OkGo singleton.
        OkGo.getInstance().init(application);
        try {
            OkGo.getInstance()
                    .setRetryCount(0)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1L)
                    .setOkHttpClient(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous: the result reaches callBack later, never as a return value. tag is attached to
     * the request so it can be identified or cancelled through OkGo.
     */
    public void get(final Activity activity, String url, String tag, HttpParams httpParams, boolean isHaveDialog, OnRequestCallBack callBack) {
        getRequest(activity, url, tag, httpParams, isHaveDialog, callBack);
    }

    /**
     * Sends json as the request body with signed headers; the outcome arrives only through
     * callBack.
     */
    public void post(final Activity activity, String url, String tag, String json, boolean isHaveDialog, OnRequestCallBack callBack) {
        postRequest(activity, url, tag, json, isHaveDialog, callBack);
    }

    /**
     * The offline check comes first, so no dialog is shown and no request is sent; the caller gets
     * code "0", the same code used for transport errors.
     */
    private void postRequest(Activity activity, String url, String tag, String json, boolean isHaveDialog, OnRequestCallBack callBack) {
        boolean isNet = isOnline(activity);
        if (!isNet) {
            callBack.onError("0", "亲，您的网络出问题了");
            return;
        }

        // PostStringCallback hides the dialog again on both success and error, using the same
        // isHaveDialog flag.
        if (isHaveDialog) {
            LoadingDialog.showDialog(activity);
        }

        ((PostRequest) OkGo.post(url)
                .tag(tag))
                .upJson(json)
                .headers(createheaders(activity, json))
                .execute(new PostStringCallback(isHaveDialog, activity, callBack));
    }

    /**
     * Carries the request's dialog flag, activity and caller callback into OkGo's response
     * handlers. On success, the body and HTTP status go to success for the business-code check. On
     * error, the caller gets code "0" with the body as text, which becomes the string "null" when
     * there is no body.
     */
    class PostStringCallback extends StringCallback {
        final boolean finalIsHaveDialog;
        final Activity activity;
        final OnRequestCallBack callBack;

        PostStringCallback(boolean isHaveDialog, Activity activity, OnRequestCallBack callBack) {
            this.finalIsHaveDialog = isHaveDialog;
            this.activity = activity;
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(Response<String> response) {
            if (finalIsHaveDialog) {
                LoadingDialog.hintDialog();
            }
            success(activity, response.body(), response.code(), callBack);
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (finalIsHaveDialog) {
                LoadingDialog.hintDialog();
            }
            callBack.onError("0", "" + response.body());
        }
    }

    /**
     * Builds the headers for a signed request. The signed text is the JSON body (only when
     * non-empty) plus each header value, with nulls turned into empty strings. These are sorted
     * lexicographically and joined without separators; for example "b", "a", "c" give "abc". The
     * HMAC-SHA256 hex of that text goes in "signature". The token header is added after signing,
     * so it is not covered by the signature.
     */
    public HttpHeaders createheaders(Activity activity, String json) {
        HttpHeaders headers = new HttpHeaders();

        // Timestamp and nonce change on every call, so two requests with identical bodies still
        // get different signatures.
        String timestamp = String.valueOf(System.currentTimeMillis());
        headers.put("timestamp", timestamp);

        String nonce = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(nonce)) {
            nonce = String.valueOf((int) (Math.random() * 1000000));
        }
        // Removing the UUID's hyphens leaves 32 hex characters.
        nonce = nonce.replace("-", "");
        headers.put("nonce", nonce);

        String channel = HeadUtils.getChannel();
        headers.put("channel", channel);

        String deviceInfo = HeadUtils.getDeviceInfo();
        headers.put("deviceinfo", deviceInfo);

        String platform = HeadUtils.getPlatform();
        headers.put("platform", platform);

        String clientVersion = HeadUtils.getVersionName();
        headers.put("clientversion", clientVersion);

        String deviceid = HeadUtils.getDeviceId();
        headers.put("deviceid", deviceid);

        // Fixed app value, which is also appended to the signed list below.
        headers.put("app", "readingnotes");

        // Sorting makes the signature independent of the order in which values are added to this
        // list.
        ArrayList<String> strList = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            strList.add(json);
        }
        strList.add(channel);
        strList.add(deviceInfo);
        strList.add(platform);
        strList.add(clientVersion);
        strList.add(deviceid);
        strList.add(timestamp);
        strList.add(nonce);
        strList.add("readingnotes");

        // Nulls from HeadUtils become "" here, because Collections.sort with natural ordering
        // throws on a null element.
        Collections.replaceAll(strList, null, "");
        Collections.sort(strList);
        StringBuffer codes = new StringBuffer();
        for (String str : strList) {
            if (str == null) {
                str = "";
            }
            codes.append(str);
        }
        // getBytes uses the platform default charset (UTF-8 on Android), so non-ASCII text in the
        // body is signed as UTF-8 bytes.
        String sign = HmacUtils.hmacSha256Hex(KEY.getBytes(), codes.toString().getBytes());
        headers.put("signature", sign);

        // The token is read through SPUtils under "userToken" with "" as the default, and is sent
        // only when non-empty.
        String token = (String) SPUtils.get(activity, "userToken", "");
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        return headers;
    }

    /**
     * Same flow as postRequest, but httpParams are sent as query parameters and no signed headers
     * are added.
     */
    private void getRequest(final Activity activity, String url, String tag, HttpParams httpParams, boolean isHaveDialog, OnRequestCallBack callBack) {
        boolean isNet = isOnline(activity);
        if (!isNet) {
            callBack.onError("0", "亲，您的网络出问题了");
            return;
        }

        if (isHaveDialog) {
            LoadingDialog.showDialog(activity);
        }

        ((GetRequest) OkGo.get(url)
                .tag(tag))
                .params(httpParams)
                .execute(new GetStringCallback(isHaveDialog, activity, callBack));
    }

    /**
     * Same handling as PostStringCallback, applied to GET responses.
     */
    class GetStringCallback extends StringCallback {
        final boolean finalIsHaveDialog;
        final Activity activity;
        final OnRequestCallBack callBack;

        GetStringCallback(boolean isHaveDialog, Activity activity, OnRequestCallBack callBack) {
            this.finalIsHaveDialog = isHaveDialog;
            this.activity = activity;
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(Response<String> response) {
            if (finalIsHaveDialog) {
                LoadingDialog.hintDialog();
            }
            success(activity, response.body(), response.code(), callBack);
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (finalIsHaveDialog) {
                LoadingDialog.hintDialog();
            }
            callBack.onError("0", "" + response.body());
        }
    }

    /**
     * onError receives "0" for offline or transport failures, "-1" for a bad status, empty body or
     * unparseable JSON, or otherwise the server's own code and message.
     */
    public interface OnRequestCallBack {
        void onSuccess(String response);

        void onError(String code, String error);
    }

    /**
     * Passes any non-empty body with status 200 through unparsed; anything else gives code "0"
     * with a generic message.
     */
    public void success(String message, int statusCode, OnRequestCallBack callBack) {
        if (!StringUtil.isEmptyNull(message) && statusCode == 200) {
            callBack.onSuccess(message);
        } else {
            callBack.onError("0", "网络请求失败，请稍后重试");
        }
    }

    /**
     * Checks two levels: first HTTP 200 with a non-empty body, then the BaseBean code inside it.
     * For example, a body with code "0" reaches onSuccess as the whole raw string. A body with
     * code "401" clears preferences, opens LoginActivity and still calls onError with "401" and
     * the server message.
     */
    public void success(Activity context, String message, int statusCode, OnRequestCallBack callBack) {
        if (!StringUtil.isEmptyNull(message) && statusCode == 200) {
            BaseBean baseBean = GsonUtil.GsonToBean(message, BaseBean.class);
            if (baseBean == null) {
                callBack.onError("-1", "网络请求失败，请稍后重试");
                return;
            }
            if (baseBean.getCode().equals("0")) {
                callBack.onSuccess(message);
            } else {
                if (baseBean.getCode().equals("401")) {
                    SPUtils.clear(context);
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK combined with CLEAR_TASK removes the existing back stack, so the
                    // user cannot go back to screens from the cleared session.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
                callBack.onError(baseBean.getCode(), baseBean.getMsg());
            }
        } else {
            callBack.onError("-1", "网络请求失败，请稍后重试");
        }
    }

    /**
     * Blocking download that does network I/O on the calling thread; on Android this must not run
     * on the main thread. Returns null for a malformed URL, an I/O failure, or data BitmapFactory
     * cannot decode.
     */
    public Bitmap getBitmap(String imageUrl) {
        Bitmap bitmap = null;
        URL url = null;
        try {
            url = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bitmap;
        }
        try {
            //打开网络连接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            //从服务器获取一个输入流
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
