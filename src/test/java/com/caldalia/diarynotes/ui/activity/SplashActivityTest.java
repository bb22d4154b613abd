/*
 * Checks SplashActivity's first-run agreement flow against the showUserAgreement flag in the
 * isGuide preferences. Agreeing clears the flag, starts MainActivity and finishes the splash. A
 * stored false skips the dialog entirely. Declining twice finishes the splash without starting
 * anything and leaves the flag set, so the question comes back next time.
 */
package com.caldalia.diarynotes.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.caldalia.diarynotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Compared as a plain string against the class name in the started intent's component.
     */
    private static final String MAIN = "com.caldalia.diarynotes.ui.activity.MainActivity";

    /**
     * Reads the flag with a default of true when the key was never written, so a fresh test
     * environment counts as a first launch.
     */
    private boolean showUserAgreement() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("isGuide", Context.MODE_PRIVATE).getBoolean("showUserAgreement", true);
    }

    @Test
    public void firstLaunchShowsAgreementAndAgreeOpensMain() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(activity.userAgreementDialog);
        // Nothing may start while the agreement dialog is open.
        assertNull(shadowOf(activity).getNextStartedActivity());

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.OkTv).performClick();

        assertFalse(showUserAgreement());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchSkipsAgreement() {
        // commit writes synchronously, so the false value is in place before setup creates the
        // activity that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("isGuide", Context.MODE_PRIVATE)
                .edit().putBoolean("showUserAgreement", false).commit();

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertNull(activity.userAgreementDialog);
        assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoDeclinesFinish() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.cancelTv).performClick();
        // The first decline keeps both the activity and the dialog up, and changes the cancel
        // button to the exit wording checked below.
        assertFalse(activity.isFinishing());
        assertTrue(dialog.isShowing());
        assertEquals("不同意并退出", ((android.widget.TextView) dialog.findViewById(R.id.cancelTv)).getText().toString());

        dialog.findViewById(R.id.cancelTv).performClick();
        assertTrue(activity.isFinishing());
        // The flag stays true after the final decline, so the agreement will be asked again on the
        // next launch.
        assertTrue(showUserAgreement());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
