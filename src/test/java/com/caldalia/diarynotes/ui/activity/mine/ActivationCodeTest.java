/*
 * Checks that an activation code copied from the about screen can be redeemed once on the VIP
 * screen. Each test starts the test server and signs in a fresh account. The test then gets a code
 * through generate, which reads it from the clipboard, and hands it to redeem, which enters it in
 * the VIP screen's dialog. The lifetime test reads the member state back from shared preferences
 * and from a newly built VIP screen. The other test redeems the same seven-day code twice and
 * expects the second attempt to be refused.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalia.diarynotes.R;
import com.caldalia.module.login.AccountTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A code made on the hidden screen, redeemed on the VIP screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivationCodeTest {

    @Before
    public void setUp() throws Exception {
        // start clears shared preferences, so it has to run before signIn; the other order would
        // wipe the login that signIn stores.
        VipFixtures.start();
        VipFixtures.signIn();
    }

    /**
     * The first press on the button only answers with the "？？？" toast. Pressing tv_ll and then the
     * same button again copies a code. The clipboard is read only after the copy toast has been
     * seen, so it already holds the new code.
     */
    private static String generate(int button) throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(button).performClick();
        assertTrue(ShadowToast.showedToast("？？？"));
        about.findViewById(R.id.tv_ll).performClick();
        about.findViewById(button).performClick();
        VipFixtures.waitToast("复制成功");
        return VipFixtures.clipboard();
    }

    /**
     * Returns as soon as the positive button is pressed, without waiting for the server. Callers
     * wait for a toast or for finishing themselves.
     */
    private static VIPActivity redeem(String code) throws Exception {
        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class).setup().get();
        vip.findViewById(R.id.tv_open_buy_code).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(code);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return vip;
    }

    @Test
    public void lifetimeCodeMakesAPermanentMember() throws Exception {
        String code = generate(R.id.tv_open_one_life);
        // A generated code is 32 characters long.
        assertEquals(32, code.length());
        VIPActivity vip = redeem(code);
        VipFixtures.waitToast("激活成功");
        assertTrue(vip.isFinishing());
        assertEquals(7, VipFixtures.sp("vipType"));
        assertEquals(1, VipFixtures.sp("vipState"));

        // A VIP screen built after redemption reads the stored member state during setup, so its
        // text and hidden buy area reflect the lifetime membership.
        VIPActivity again = Robolectric.buildActivity(VIPActivity.class).setup().get();
        assertEquals("当前您是:永久会员", ((TextView) again.findViewById(R.id.desTv)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.ll_vip_buy).getVisibility());
    }

    @Test
    public void usedCodeIsRefused() throws Exception {
        String code = generate(R.id.tv_open_seven_day);
        // Waiting for the first screen to finish ensures the server has used the code before the
        // same code is sent again.
        AccountTestSupport.until(redeem(code)::isFinishing);
        // A seven-day code sets vipType to 2, while the lifetime code above sets it to 7.
        assertEquals(2, VipFixtures.sp("vipType"));
        VIPActivity vip = redeem(code);
        VipFixtures.waitToast("激活失败：激活码无效或已被使用");
        assertFalse(vip.isFinishing());
    }
}
