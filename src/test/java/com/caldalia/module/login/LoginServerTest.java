/*
 * Sends the login module's requests through OkGoBuilder to UrlBase's endpoints. It checks the
 * server's answers for an unknown account, a registration, a repeat registration, a correct login
 * and a wrong password. call builds one POST with LoginBean as the response class, then polls
 * until onSuccess stores the answer. A missing answer fails at assertNotNull after about 5 s.
 */
package com.caldalia.module.login;

import android.os.Looper;

import com.caldalia.module.login.user.DailyResponse;
import com.caldalia.module.login.user.LoginBean;
import com.caldalia.module.login.user.RegisterRequestBean;
import com.caldalia.module.login.user.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login module's calls (OkGoBuilder, signed by DailyCallBack) against the replacement server at UrlBase. */
@RunWith(RobolectricTestRunner.class)
public class LoginServerTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.url();
    }

    @SuppressWarnings("unchecked")
    private static DailyResponse<LoginBean> call(String url, Object content) throws InterruptedException {
        final AtomicReference<DailyResponse<LoginBean>> result = new AtomicReference<>();
        // build() sends the request; the loop below idles the main looper every 20 ms, up to 250
        // times, so that the answer can reach onSuccess.
        OkGoBuilder.getInstance().Builder().url(url).method(OkGoBuilder.POST).content(content).cls(LoginBean.class)
                .callback(new NetCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(DailyResponse<LoginBean> response) {
                        result.set(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No call in this test expects a transport or parse error.
                        throw new AssertionError(e);
                    }
                }).build();
        for (int i = 0; i < 250 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(result.get());
        return result.get();
    }

    @Test
    public void registerThenLogInWithTheMd5Password() throws Exception {
        // UrlBase must point at the server named by the notes.server system property, or the calls
        // below would reach another host.
        assertTrue(UrlBase.LOGIN.startsWith(System.getProperty("notes.server")));
        User user = new User();
        user.setAccount("login-test@example.com");
        user.setUsername("login-test@example.com");
        user.setPassword(MD5Util.getMD5Str("secret1"));
        user.setLoginType(LoginType.account);
        // Before registration, a login is answered with a flag asking to register rather than with
        // an error code.
        assertTrue(call(UrlBase.LOGIN, user).getData().getIsNeedRegister());

        RegisterRequestBean register = new RegisterRequestBean();
        register.account = "login-test@example.com";
        register.password = MD5Util.getMD5Str("secret1");
        DailyResponse<LoginBean> registered = call(UrlBase.REGISTER, register);
        assertTrue(registered.isSuccessCode());
        // Registering the same account again returns code 1.
        assertEquals(1, call(UrlBase.REGISTER, register).getCode());

        DailyResponse<LoginBean> login = call(UrlBase.LOGIN, user);
        assertEquals(0, login.getCode());
        assertFalse(login.getData().getIsNeedRegister());
        assertEquals(32, login.getData().getUserInfo().getToken().length());
        assertEquals("login-test", login.getData().getUserInfo().getNickName());

        // The wrong password is hashed the same way before sending, and the server refuses it with
        // code 1.
        user.setPassword(MD5Util.getMD5Str("wrong"));
        assertEquals(1, call(UrlBase.LOGIN, user).getCode());
    }
}
