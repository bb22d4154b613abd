/*
 * Covers two behaviours of the main screen, starting from a cleared preference store. One is the
 * rating prompt, driven by the stored open count and the isGiveFive flag. The other is the hidden
 * title in the mine fragment, which starts AboutUsActivity only once a phone value is stored. Each
 * test starts MainActivity through MainTestSupport, so the database is fresh and io work runs
 * inline.
 */
package com.caldalia.diarynotes.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.activity.mine.AboutUsActivity;
import com.caldalia.diarynotes.ui.fragment.mine.UserFragment;
import com.caldalia.diarynotes.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fifth start asks for a rating and "给好评" opens the market; the hidden title tap. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    @Before
    public void setUp() throws Exception {
        MainTestSupport.setUp();
        // Clearing preferences stops an open count, flag or phone left by an earlier test from
        // changing which dialog or activity appears.
        SPUtils.clear(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        MainTestSupport.tearDown();
    }

    @Test
    public void fifthStartAsksForARatingOnce() {
        // A stored count of 4 sets up the launch the test name calls the fifth start. Launching
        // MainActivity is then expected to show the prompt.
        SPUtils.put(RuntimeEnvironment.getApplication(), "APP_OPEN_TIMES", 4);
        MainActivity main = MainTestSupport.startMain();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.OkTv).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        // Choosing the rating stores isGiveFive as true, and the second launch below runs with
        // that flag set.
        assertTrue((boolean) SPUtils.get(main, "isGiveFive", false));

        // The latest dialog is cleared first, so the null check afterwards shows that the
        // relaunch, with count 9 and isGiveFive true, opened no prompt.
        ShadowDialog.reset();
        SPUtils.put(main, "APP_OPEN_TIMES", 9);
        MainTestSupport.startMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void titleTapOpensCodeScreenOnlyForTheAdminPhone() {
        MainActivity main = MainTestSupport.startMain();
        UserFragment mine = MainTestSupport.fragment(main, UserFragment.class);
        mine.getView().findViewById(R.id.tv_title_hide).performClick();
        // With no phone stored, the tap starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        SPUtils.put(main, "phone", "13800000000");
        mine.getView().findViewById(R.id.tv_title_hide).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
