/*
 * Checks the export file list on ExportFilesActivity. The test writes an older XLS file and a
 * fresh TXT export into the export directory, then opens the screen through its start helper. It
 * verifies that the newest file is listed first, that a row's share button sends the file through
 * a content URI, and that ticking a row in edit mode deletes that file. The main looper is idled
 * after opening and after each edit-mode tap, because the list updates are posted there.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.utils.itextpdf.ExportFileUtils;
import com.caldalia.diarynotes.utils.itextpdf.ExportNotesToFilesHelper;
import com.caldalia.diarynotes.utils.itextpdf.ExportTestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exported files, newest first; a row's share sends the file; edit mode deletes the ticked ones. */
@RunWith(RobolectricTestRunner.class)
public class ExportFilesActivityTest {

    @Test
    public void listsExportsSharesAndDeletesTicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BookInfoBean book = ExportTestData.seedBook();
        File old = new File(ExportFileUtils.getDir(), "Walden_old.xls");
        Files.write(old.toPath(), new byte[]{1, 2, 3});
        // Setting the file 60 seconds in the past makes the TXT export below the newest file, so
        // it sorts to row 0.
        old.setLastModified(System.currentTimeMillis() - 60000);
        assertTrue(ExportNotesToFilesHelper.exportBookNotesToTXT(app, book, RecordNoteBeanDbManager.getInstance().getNoteOrderByPage(book.getId())));
        // Finds the file the export just wrote, by looking for the newest .txt file.
        File txt = ExportTestData.newest(".txt");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExportFilesActivity.start(host);
        // ExportFilesActivity.start only queues an intent on the host activity, so the screen is
        // built from that intent.
        ExportFilesActivity activity = Robolectric.buildActivity(ExportFilesActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs the posted file-list load, so the adapter is filled before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.recyclerview);
        // Two entries: the old XLS file and the TXT export.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(txt.getName(), ((TextView) rv.getChildAt(0).findViewById(R.id.file_name)).getText().toString());

        rv.getChildAt(0).findViewById(R.id.share).performClick();
        // Share starts a chooser, and the SEND intent itself is carried in its EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream URI has the app's FileProvider authority, not a raw file path.
        assertEquals("com.caldalia.diarynotes.fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // The first edit tap enters edit mode. Row 1 is the older XLS file, and the second edit
        // tap deletes whatever is ticked.
        activity.findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(1).findViewById(R.id.check).performClick();
        activity.findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the ticked file is deleted from disk, and the list shrinks to the one remaining
        // entry.
        assertFalse(old.exists());
        assertTrue(txt.exists());
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
