package com.caldalia.module.login;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.caldalia.diarynotes.DataHelper;
import com.caldalia.module.login.user.LoginBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.TestServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: waiting for server answers, a signed-in user, MainActivity's login bookkeeping. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** Idles the main looper (where the network answers arrive) until done holds. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Registers the account on the replacement server; returns the login answer's data as the app parses it. */
    public static LoginBean register(String account, String password) throws Exception {
        String json = "{\"account\":\"" + account + "\",\"password\":\"" + MD5Util.getMD5Str(password) + "\"}";
        Request request = new Request.Builder().url(TestServer.url() + "/union/app/user/register")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            return com.caldalia.diarynotes.utils.GsonUtil.GsonToBean(
                    new com.google.gson.JsonParser().parse(body).getAsJsonObject().get("data").toString(), LoginBean.class);
        }
    }

    /** A registered user whose login is stored as MainActivity stores it (DataHelper.saveLoginBean). */
    public static LoginBean signedIn(Activity activity, String account) throws Exception {
        LoginBean bean = register(account, "secret1");
        DataHelper.saveLoginBean(activity, bean);
        return bean;
    }

    /** Does what MainActivity.onEventMainThread(LoginBean) does first with the posted LoginBean. */
    public static class MainBookkeeping {
        private final Activity activity;
        public LoginBean last;

        public MainBookkeeping(Activity activity) {
            this.activity = activity;
            EventBus.getDefault().register(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LoginBean loginBean) {
            last = loginBean;
            DataHelper.saveLoginBean(activity, loginBean);
        }

        public void stop() {
            EventBus.getDefault().unregister(this);
        }
    }
}
