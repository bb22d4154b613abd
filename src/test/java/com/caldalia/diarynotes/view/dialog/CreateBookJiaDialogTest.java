/*
 * Opens CreateBookJiaDialog on a bare activity over an empty database and presses OK twice: first
 * with the name field empty, then with a name typed. The counter passed as the dialog's click
 * listener shows that the listener fires once across both presses.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.DbTestSupport;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the shelf tab: the dialog stores a named shelf; an empty name stores nothing. */
@RunWith(RobolectricTestRunner.class)
public class CreateBookJiaDialogTest {

    @Test
    public void namedShelfIsStoredAndEmptyNameIsRefused() throws Exception {
        // Starts from an empty database, so the size checks count only what this dialog stored.
        DbTestSupport.freshDb(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger created = new AtomicInteger();
        new CreateBookJiaDialog(activity, v -> created.incrementAndGet()).show();
        Dialog shown = ShadowDialog.getLatestDialog();

        shown.findViewById(R.id.OkTv).performClick();
        // An empty name keeps the dialog open and writes no shelf row.
        assertTrue(shown.isShowing());
        assertEquals(0, BookShelfBeanDbManager.getInstance().getAllBookShelfBeans().size());

        ((EditText) shown.findViewById(R.id.bookJiaNameEdt)).setText("科幻");
        shown.findViewById(R.id.OkTv).performClick();
        // A non-empty name stores the shelf under that exact text and closes the dialog.
        assertFalse(shown.isShowing());
        assertEquals(1, created.get());
        assertEquals("科幻", BookShelfBeanDbManager.getInstance().getAllBookShelfBeans().get(0).getName());
    }
}
