/*
 * Covers the account screens against the test server: editing the profile, logging out, deleting
 * the account, and the forced logout when a token is refused. setUp builds a plain host activity
 * that serves as the context for sign-in, starting screens and reading stored preferences. tap()
 * waits past the double-tap guard before clicking, confirm() presses OK on the latest dialog, and
 * serverProfile() asks the server directly for the profile behind a token, so each test checks
 * both local preferences and server state.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.activity.MainActivity;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.module.login.AccountTestSupport;
import com.caldalia.module.login.LoginActivity;
import com.caldalia.module.login.LoginHelper;
import com.caldalia.module.login.user.LoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.TestServer;

import static com.caldalia.module.login.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile edit, log out, delete account, and the forced logout on a refused token. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * A fresh bare activity per test, used to sign in, start the screens and read SPUtils values.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screens ignore a second tap within 500 ms (NoDoubleClickUtils). */
    private static void tap(View view) throws InterruptedException {
        // 510 ms clears the 500 ms window with 10 ms to spare; sleeping before the click keeps an
        // earlier click on the same screen from swallowing this one.
        Thread.sleep(510);
        view.performClick();
    }

    private static void confirm() {
        // Takes the most recent dialog, so it must be called right after the click that opened the
        // one to confirm.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.OkTv).performClick();
    }

    /** The user's profile as the server answers /user/query for this token. */
    private static String serverProfile(String token) throws Exception {
        // Sends the token as a header with an empty JSON body and returns the raw body; for a
        // refused token the tests expect it to contain code "401".
        Request request = new Request.Builder().url(TestServer.url() + "/union/app/user/query").header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void profileEditPostsUpdateAndStoresNameAndSex() throws Exception {
        LoginBean bean = AccountTestSupport.signedIn(host, "profile@example.com");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, new Intent(host, AccountActivity.class)).setup().get();
        String joinDate = bean.getUserInfo().getJoinDate();
        // The shown id is the user id followed by the join date's digits at positions 2–3, 5–6 and
        // 8–9, which for a yyyy-MM-dd date are the two-digit year, month and day.
        assertEquals(bean.getUserInfo().getUserId() + joinDate.substring(2, 4) + joinDate.substring(5, 7) + joinDate.substring(8, 10),
                ((TextView) account.findViewById(R.id.idTv)).getText().toString());

        tap(account.findViewById(R.id.nameLl));
        Intent toName = shadowOf(account).getNextStartedActivity();
        SettingNameActivity name = Robolectric.buildActivity(SettingNameActivity.class, toName).setup().get();
        // The prefilled name equals the part of the sign-in address before the @.
        assertEquals("profile", ((TextView) name.findViewById(R.id.nameTv)).getText().toString());
        ((TextView) name.findViewById(R.id.nameTv)).setText("Reader Li");
        name.findViewById(R.id.shareRl).performClick();
        // Robolectric does not pass results between separately built activities, so the name
        // screen's result intent is delivered to the account screen by hand.
        shadowOf(account).receiveResult(toName, Activity.RESULT_OK, shadowOf(name).getResultIntent());

        tap(account.findViewById(R.id.sex_ll));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView sexes = popup.getContentView().findViewById(R.id.recyclerView);
        // The popup's list is not laid out on its own, so it is measured 480 wide exactly and at
        // most 800 tall and then laid out, which creates child 0 to click.
        sexes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        sexes.layout(0, 0, 480, 800);
        sexes.getChildAt(0).performClick();
        assertEquals("男", ((TextView) account.findViewById(R.id.sex_tv)).getText().toString());

        tap(account.findViewById(R.id.right_text_fl));
        // The save finishes after the click, so the test waits for the saved toast before checking
        // the stored name, sex 1, the finishing screen and the server's profile.
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Reader Li", SPUtils.get(host, "userName", ""));
        assertEquals(1, SPUtils.get(host, "sex", 0));
        assertTrue(account.isFinishing());
        String profile = serverProfile(bean.getUserInfo().getToken());
        assertTrue(profile, profile.contains("\"nickName\":\"Reader Li\"") && profile.contains("\"sex\":1"));
    }

    @Test
    public void logOutClearsTheSessionAndTheStoredLogin() throws Exception {
        LoginBean bean = AccountTestSupport.signedIn(host, "logout@example.com");
        // A stored login request is put in so the test can check that logging out empties it;
        // reading it back with the default "x" tells an emptied key from an absent one.
        SPUtils.put(host, LoginHelper.KEY_LOGINED_USER_REQUEST_INFO, "{\"account\":\"logout@example.com\"}");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent(host, SettingActivity.class)).setup().get();
        setting.findViewById(R.id.account_safe_ll).performClick();
        // While signed in, the account-safety row opens the bind screen; after logout the same row
        // on a new settings screen opens login.
        assertEquals(AccountBindActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        setting.findViewById(R.id.exit_tv).performClick();
        confirm();
        until(setting::isFinishing);
        assertEquals("", SPUtils.get(host, "userToken", ""));
        assertEquals("", SPUtils.get(host, "userId", ""));
        // The default true means only a stored false passes, so logout must have written the VIP
        // flag as false.
        assertEquals(false, SPUtils.get(host, "isOpenVip", true));
        assertEquals("", SPUtils.get(host, LoginHelper.KEY_LOGINED_USER_REQUEST_INFO, "x"));
        // After logout the server refuses the old token with code 401.
        assertTrue(serverProfile(bean.getUserInfo().getToken()).contains("\"code\":\"401\""));

        setting = Robolectric.buildActivity(SettingActivity.class, new Intent(host, SettingActivity.class)).setup().get();
        setting.findViewById(R.id.account_safe_ll).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAccountClearsTheSessionAndARefusedTokenOpensLogin() throws Exception {
        LoginBean bean = AccountTestSupport.signedIn(host, "delete@example.com");
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class, new Intent(host, AccountBindActivity.class)).setup().get();
        tap(bind.findViewById(R.id.quitTv));
        confirm();
        until(() -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPUtils.get(host, "userToken", ""));
        Intent home = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home screen must be started with exactly these two flags, which clear the task and
        // start it afresh.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(serverProfile(bean.getUserInfo().getToken()).contains("\"code\":\"401\""));

        // A screen still holding the old token is answered 401: NetManage clears the session and opens login.
        SPUtils.put(host, "userToken", bean.getUserInfo().getToken());
        SPUtils.put(host, "userId", bean.getUserInfo().getUserId());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, new Intent(host, AccountActivity.class)).setup().get();
        tap(account.findViewById(R.id.right_text_fl));
        // On the 401 the screen shows this toast, clears the stored user id and starts the login
        // screen.
        until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPUtils.get(host, "userId", ""));
        Intent login = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
