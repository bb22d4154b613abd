/*
 * Runs NetManage and UserHttp against a local test server. A real token from the server's register
 * endpoint makes queryUserInfo succeed. A stale token makes it fail with 401, clear the stored
 * token and open LoginActivity. The token is fetched with a direct OkHttp call, while queryUser
 * goes through the app's own callback path and pumps the main looper until a result arrives.
 */
package com.caldalia.diarynotes.net.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.caldalia.diarynotes.net.UserHttp;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.module.login.LoginActivity;
import com.caldalia.module.login.user.UserInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** NetManage posts through OkGo to the replacement server at Url and reads its envelope. */
@RunWith(RobolectricTestRunner.class)
public class NetManageServerTest {

    /**
     * Base URL of the server, set once for the whole class.
     */
    private static String base;

    @BeforeClass
    public static void server() throws Exception {
        base = TestServer.url();
    }

    private static String registerToken(String account) throws Exception {
        Request request = new Request.Builder().url(base + "/union/app/user/register")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"account\":\"" + account + "\",\"password\":\"0a\"}")).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The token sits at data.userInfo.token in the register response.
            return new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonObject("userInfo").get("token").getAsString();
        }
    }

    /** Runs one UserHttp.queryUserInfo call; returns "ok:<body>" or "err:<code>:<msg>". */
    private static String queryUser(Activity activity) throws InterruptedException {
        final AtomicReference<String> result = new AtomicReference<>();
        UserHttp.getInstance().queryUserInfo(activity, "", "test", false, new NetManage.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                result.set("ok:" + response);
            }

            @Override
            public void onError(String code, String error) {
                result.set("err:" + code + ":" + error);
            }
        });
        // Callbacks arrive through the main looper, so it is idled between sleeps. 250 rounds of
        // 20 ms allow about five seconds before the null check fails the test.
        for (int i = 0; i < 250 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(result.get());
        return result.get();
    }

    @Test
    public void tokenUserIsQueriedAndABadTokenOpensLogin() throws Exception {
        // OkGo must be set up with the application before any request goes through NetManage.
        NetManage.getInstance().initOkGo(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SPUtils.put(activity, "userToken", registerToken("netmanage@example.com"));
        String ok = queryUser(activity);
        // substring(3) drops the "ok:" prefix, and the nickname netmanage is expected for the
        // account registered above.
        UserInfoBean bean = GsonUtil.GsonToBean(ok.substring(3), UserInfoBean.class);
        assertEquals("netmanage", bean.getData().getUserInfo().getNickName());

        // A token the server does not know takes the 401 path. That path also empties userToken
        // and starts LoginActivity from the given activity.
        SPUtils.put(activity, "userToken", "stale-token");
        assertEquals("err:401:登录已失效，请重新登录", queryUser(activity));
        assertEquals("", SPUtils.get(activity, "userToken", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
