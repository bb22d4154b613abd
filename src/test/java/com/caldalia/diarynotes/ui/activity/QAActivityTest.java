/*
 * Drives the QA screen's feedback button from click to result under Robolectric. The click alone
 * must place the expected id on the clipboard. Only pressing the positive button of the latest
 * alert dialog then starts an activity, whose package is checked.
 */
package com.caldalia.diarynotes.ui.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.NotesFixtures;
import com.caldalia.diarynotes.ui.activity.mine.VipFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The feedback button copies the developer's WeChat id and then opens WeChat. */
@RunWith(RobolectricTestRunner.class)
public class QAActivityTest {

    @Test
    public void wechatCopiesTheIdThenOpensWechat() {
        QAActivity qa = Robolectric.buildActivity(QAActivity.class).setup().get();
        qa.findViewById(R.id.wechat).performClick();
        // The clipboard is read straight after the click with no looper idle, so the copy has to
        // happen inside the click handler itself.
        assertEquals("example_wechat", VipFixtures.clipboard());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work that the dialog button posted reach the main looper before the started
        // intent is inspected.
        NotesFixtures.idle();
        assertEquals("com.tencent.mm", shadowOf(qa).getNextStartedActivity().getComponent().getPackageName());
    }
}
