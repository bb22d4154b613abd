/*
 * Tests the member screen against the test server. It checks the item list, the login redirect for
 * a visitor, and three outcomes of paying with PingppTestPay. buy taps an item and a payment
 * choice, then reads the private curOrderId field to get the order the server created. clockUntil
 * advances Robolectric's main-looper clock so the screen's order polling can run. The payment
 * answer is static state, so tearDown sets it back to "fail" after each test.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.NotesFixtures;
import com.caldalia.module.login.AccountTestSupport;
import com.caldalia.module.login.LoginActivity;
import com.pingplusplus.android.PingppTestPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member items and buying one through the Ping++ stand-in, with the order polling. */
@RunWith(RobolectricTestRunner.class)
public class VIPActivityTest {

    @Before
    public void setUp() throws Exception {
        // No sign-in happens here. Tests that buy call signIn themselves before opening the
        // screen.
        VipFixtures.start();
    }

    @After
    public void tearDown() {
        PingppTestPay.answer("fail");
    }

    /** Opened as the upsell dialog opens it: the server's items with prices in yuan; no token → login. */
    private VIPActivity open() throws InterruptedException {
        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class).setup().get();
        RecyclerView grid = vip.findViewById(R.id.recyclerView);
        // The items come from the server asynchronously, so the test waits until all three are
        // bound.
        AccountTestSupport.until(() -> grid.getAdapter().getItemCount() == 3);
        return vip;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMemberItemsAndAsksForLoginToBuy() throws Exception {
        VIPActivity vip = open();
        View first = NotesFixtures.row(vip.findViewById(R.id.recyclerView), 0);
        assertEquals("月度会员", text(first, R.id.vip_tv_threemonth_lenght));
        // The first item shows its price, 8.0, and in its description field a second amount, 12.0,
        // both formatted with a yuan sign.
        assertEquals("¥8.0", text(first, R.id.vip_tv_threemonth_price));
        assertEquals("¥12.0", text(first, R.id.vip_tv_threemonth_des));
        first.performClick();
        // Nobody is signed in, so tapping an item opens LoginActivity instead of a payment.
        assertEquals(LoginActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps item position and pays with Alipay; returns the order number once the payment result came back. */
    private String buy(VIPActivity vip, int position) throws Exception {
        NotesFixtures.row(vip.findViewById(R.id.recyclerView), position).performClick();
        NotesFixtures.tapPopupItem(0);
        // curOrderId starts as an empty string and is set once the server has created the order.
        // Idling afterwards delivers the payment answer.
        AccountTestSupport.until(() -> !ReflectionHelpers.<String>getField(vip, "curOrderId").isEmpty());
        NotesFixtures.idle();
        return ReflectionHelpers.getField(vip, "curOrderId");
    }

    /** Advances the clock a second at a time (the polling runs every 3 s) until done. */
    private static void clockUntil(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 60 rounds, or 60 seconds on the looper clock. The 50 ms real sleep
        // gives background network calls time to finish between steps. The assert fails the test
        // if the condition never holds.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void unpaidAnswerLeavesTheOrderOpen() throws Exception {
        String token = VipFixtures.signIn();
        VIPActivity vip = open();
        String orderId = buy(vip, 0);
        VipFixtures.waitToast("支付失败 支付服务不可用");
        // With the failing answer, the server still reports the order with status 1, so it stays
        // open, and the screen does not close.
        assertEquals(1, VipFixtures.call("/union/app/charge/queryOrderInfo", "{\"orderId\":\"" + orderId + "\"}", token)
                .getAsJsonObject("orderInfo").get("status").getAsInt());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void paidAnswerPollsUntilTheServerConfirms() throws Exception {
        String token = VipFixtures.signIn();
        PingppTestPay.answer("success");
        VIPActivity vip = open();
        String orderId = buy(vip, 1);
        // The webhook marks the order paid on the server, so the next poll sees the confirmation,
        // closes the screen, and shows the thank-you toast.
        VipFixtures.call("/pingpp/webhooks", "{\"type\":\"charge.succeeded\",\"data\":{\"object\":{\"order_no\":\"" + orderId + "\"}}}", null);
        clockUntil(vip::isFinishing);
        assertTrue(ShadowToast.showedToast("感谢你的支持~"));
        // Buying item 1 sets vipType to 6 on the server.
        assertEquals(6, VipFixtures.call("/union/app/user/query", "{}", token).getAsJsonObject("userInfo").get("vipType").getAsInt());
    }

    @Test
    public void paidAnswerWithoutConfirmationStopsAfterThreeQueries() throws Exception {
        VipFixtures.signIn();
        PingppTestPay.answer("success");
        VIPActivity vip = open();
        buy(vip, 0);
        // Without the webhook, the polling gives up and shows the toast saying the membership
        // takes effect within 24 hours.
        clockUntil(() -> ShadowToast.showedToast("24小时内生效"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten more seconds cover several further 3-second polling periods, and count still reads
        // 3, so no query runs after the third.
        assertEquals(3, (int) ReflectionHelpers.<Integer>getField(vip, "count"));
        assertFalse(vip.isFinishing());
    }

    /** The member agreement opens the asset page. */
    @Test
    public void agreementOpensTheMemberPage() throws Exception {
        VIPActivity vip = open();
        vip.findViewById(R.id.tv_free_vip).performClick();
        VipFixtures.assertWebPage(vip, "file:///android_asset/xrcvip.html", "会员服务协议");
    }
}
