/*
 * Exercises LoginActivity and ForgotActivity, which serves here as the register screen, against
 * the test server. It covers registering, logging in, failure toasts and LoginHelper's timed
 * automatic login. MainBookkeeping is registered on EventBus for each test and records the
 * LoginBean posted after a successful login, saving it as the main screen would. tearDown
 * unregisters it so later tests are not delivered events through an old subscriber. Network
 * answers arrive on the main looper, so each wait goes through until, which idles that looper
 * between checks.
 */
package com.caldalia.module.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.module.login.user.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.TestServer;

import static com.caldalia.module.login.AccountTestSupport.type;
import static com.caldalia.module.login.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, automatic re-login, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Activity host;
    private AccountTestSupport.MainBookkeeping main;

    @Before
    public void setUp() throws Exception {
        // The returned URL is discarded; the call is made for its effect before any activity is
        // built.
        TestServer.url();
        // A plain activity serves as the context for stored-value reads and for MainBookkeeping's
        // saves.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        main = new AccountTestSupport.MainBookkeeping(host);
    }

    @After
    public void tearDown() {
        main.stop();
    }

    private LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(host, LoginActivity.class)).setup().get();
    }

    @Test
    public void registerThenLogInStoresTheUser() throws Exception {
        LoginActivity login = openLogin();
        // The register link starts ForgotActivity, which is then built from the captured intent so
        // it receives the same extras.
        login.findViewById(R.id.login_register_tv).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotActivity.class.getName(), next.getComponent().getClassName());

        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class, next).setup().get();
        assertEquals("注册", ((android.widget.TextView) forgot.findViewById(R.id.login_login_tv)).getText().toString());
        type(forgot, R.id.login_user_name_et, "reader@example.com");
        type(forgot, R.id.login_password_et, "secret1");
        forgot.findViewById(R.id.login_login_tv).performClick();
        // The first press is refused because the privacy box is unchecked; the request goes out
        // only after it is ticked.
        assertEquals("请先同意《服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) forgot.findViewById(R.id.cb_privacy)).setChecked(true);
        forgot.findViewById(R.id.login_login_tv).performClick();
        until(() -> main.last != null);
        String registeredToken = (String) SPUtils.get(host, "userToken", "");
        assertEquals(32, registeredToken.length());
        assertEquals("reader", SPUtils.get(host, "userName", ""));
        assertTrue(forgot.isFinishing());

        main.last = null;
        // Clearing the recorded bean and all stored values means the user id must come from this
        // login's answer, and the token must differ from the one issued at registration.
        SPUtils.clear(host);
        login = openLogin();
        type(login, R.id.login_user_name_et, "reader@example.com");
        type(login, R.id.login_password_et, "secret1");
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.login_login_tv).performClick();
        until(() -> main.last != null);
        assertEquals(main.last.getUserInfo().getUserId(), SPUtils.get(host, "userId", ""));
        assertFalse(registeredToken.equals(SPUtils.get(host, "userToken", "")));
        // LoginHelper also keeps the request it sent as JSON; its password is the MD5 of the typed
        // text, the same form the automatic-login test stores.
        User stored = JSON.parseObject((String) SPUtils.get(host, LoginHelper.KEY_LOGINED_USER_REQUEST_INFO, ""), User.class);
        assertEquals(MD5Util.getMD5Str("secret1"), stored.getPassword());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndUnknownAccountAsksToRegister() throws Exception {
        // The privacy box is ticked first so both presses reach the server; only the account field
        // changes before the second press, keeping the wrong password.
        AccountTestSupport.register("wrong@example.com", "secret1");
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        type(login, R.id.login_user_name_et, "wrong@example.com");
        type(login, R.id.login_password_et, "secret2");
        login.findViewById(R.id.login_login_tv).performClick();
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.login_user_name_et, "nobody@example.com");
        login.findViewById(R.id.login_login_tv).performClick();
        until(() -> "没有该账号，请先注册".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure posts a LoginBean, closes the screen or stores a token.
        assertNull(main.last);
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.get(host, "userToken", ""));
    }

    @Test
    public void storedLoginIsRenewedOnlyAfterFiveDays() throws Exception {
        AccountTestSupport.register("auto@example.com", "secret1");
        User user = new User();
        user.setAccount("auto@example.com");
        user.setUsername("auto@example.com");
        user.setPassword(MD5Util.getMD5Str("secret1"));
        user.setLoginType(LoginType.account);
        // The stored user and timestamp go through the login module's own SPUtils, a different
        // class from the diarynotes SPUtils used for the token checks.
        Calendar fourDays = Calendar.getInstance();
        fourDays.add(Calendar.DAY_OF_MONTH, -4);
        com.caldalia.module.login.SPUtils.put(host, LoginHelper.KEY_LOGINED_USER_REQUEST_INFO, JSON.toJSONString(user));
        com.caldalia.module.login.SPUtils.put(host, LoginHelper.KEY_LAST_LOGINED_USER_REQUEST_TIME, fourDays.getTimeInMillis());
        // At four days old no login is posted; since no answer is awaited, a fixed 300 ms sleep
        // and one looper idle give any stray request time to arrive before checking for null.
        LoginHelper.autoLoginIfNeed(RuntimeEnvironment.getApplication());
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(main.last);

        // Moving the stamp back a further 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms makes it six
        // days old, so this time the stored request is sent.
        long sixDaysAgo = fourDays.getTimeInMillis() - 2L * 24 * 60 * 60 * 1000;
        com.caldalia.module.login.SPUtils.put(host, LoginHelper.KEY_LAST_LOGINED_USER_REQUEST_TIME, sixDaysAgo);
        LoginHelper.autoLoginIfNeed(RuntimeEnvironment.getApplication());
        until(() -> main.last != null);
        assertEquals(32, ((String) SPUtils.get(host, "userToken", "")).length());
        // The renewed login rewrites the timestamp to the current time; the check allows one
        // minute of slack.
        long renewed = (long) com.caldalia.module.login.SPUtils.get(host, LoginHelper.KEY_LAST_LOGINED_USER_REQUEST_TIME, 0L);
        assertTrue(renewed > System.currentTimeMillis() - 60000);
    }
}
