package com.caldalia.diarynotes.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogHelperTest {

    /** An export opens the dialog under its key; finishing closes that one and leaves the others. */
    @Test
    public void dismissWithRemoveClosesOnlyTheNamedDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog txt = ProgressDialogHelper.getInstance().createDefault(activity, "exporttxt");
        txt.show();
        Dialog xls = ProgressDialogHelper.getInstance().createDefault(activity, "exportxls");
        xls.show();

        ProgressDialogHelper.getInstance().dismissWithRemove("exporttxt");

        assertFalse(txt.isShowing());
        assertTrue(xls.isShowing());
        ProgressDialogHelper.getInstance().dismissWithRemove("exportxls");
    }
}
