package com.caldalia.diarynotes.ui.activity.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.activity.web.CommonWebViewActivity;

import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.NotesFixtures;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.module.login.AccountTestSupport;
import com.caldalia.module.login.user.LoginBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.TestServer;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the VIP, code and recommendation tests: server, a signed-in user, direct server calls. */
public final class VipFixtures {

    private VipFixtures() {
    }

    /** Server up, OkGo set up, SP empty (nobody signed in). */
    public static void start() throws Exception {
        TestServer.url();
        NetManage.getInstance().initOkGo(RuntimeEnvironment.getApplication());
        SPUtils.clear(RuntimeEnvironment.getApplication());
    }

    /** A new account registered on the server, stored as DataHelper stores a login; returns its token. */
    public static String signIn() throws Exception {
        Activity host = NotesFixtures.host();
        LoginBean bean = AccountTestSupport.signedIn(host, "vip" + System.nanoTime() + "@example.com");
        return bean.getUserInfo().getToken();
    }

    /** POSTs a JSON body to the server as the given user; returns the answer's data. */
    public static JsonObject call(String path, String json, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(TestServer.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("token", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            return answer.has("data") ? answer.getAsJsonObject("data") : answer;
        }
    }

    public static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    public static void waitToast(String text) throws InterruptedException {
        AccountTestSupport.until(() -> ShadowToast.showedToast(text));
    }

    /** The next started screen is the web page for url: built from that intent, it loads url under title; the page ships. */
    public static void assertWebPage(Activity from, String url, String title) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, next).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(title, ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        try (InputStream in = page.getAssets().open(url.substring(url.lastIndexOf('/') + 1))) {
            assertTrue(in.read() > 0);
        }
    }

    /** A user's tap: the app's 500 ms double-tap guard (on Robolectric's clock) sees a first tap. */
    public static void tap(android.view.View view) throws Exception {
        java.lang.reflect.Field last = com.caldalia.diarynotes.utils.NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, -100000L);
        view.performClick();
    }

    public static int sp(String key) {
        return (int) com.caldalia.module.login.SPUtils.get(RuntimeEnvironment.getApplication(), key, 0);
    }
}
