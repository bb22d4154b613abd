/*
 * Robolectric tests of the note list for book 3. setUp seeds two notes for it and one for book 4,
 * and registers the test on EventBus to collect every posted object. Each test opens the list
 * through its static start and checks the count label, the add button's intent, copying and
 * deleting a note through a row's more menu, and that export sends a non-VIP user to
 * NewUserWealDialog.
 */
package com.caldalia.diarynotes.ui.activity.book.note;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.NotesNumChangeBean;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.ui.NotesFixtures;
import com.caldalia.diarynotes.ui.activity.book.EditBookNoteActivity;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One book's notes, copying and deleting a note, the VIP-gated export. */
@RunWith(RobolectricTestRunner.class)
public class BookNoteListActivityTest {

    /**
     * Every object posted while registered; the delete test expects both the refreshNote string
     * and a NotesNumChangeBean in it.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        NotesFixtures.freshDbAndSyncIo();
        NotesFixtures.book(3, "书", 0, 300);
        NotesFixtures.note(31, 3, "摘录甲", "心得甲", "5", "2024-01-01 10:00:00");
        NotesFixtures.note(32, 3, "摘录乙", "心得乙", "9", "2024-01-02 10:00:00");
        // A note on book 4 that must not appear in book 3's list.
        NotesFixtures.note(41, 4, "别的书", "", "1", "2024-01-03 10:00:00");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        NotesFixtures.resetIo();
    }

    private BookNoteListActivity open() {
        BookNoteListActivity.start(NotesFixtures.host(), 3, "书", "", "作者", 0, 300);
        return NotesFixtures.launchStarted(BookNoteListActivity.class);
    }

    private static void more(BookNoteListActivity a, int row) {
        // Opens a row's more menu; the popup's items are then chosen by index, 1 to copy and 2 to
        // delete.
        NotesFixtures.row(a.findViewById(R.id.note_rv), row).findViewById(R.id.noteitem_iv_more).performClick();
        NotesFixtures.idle();
    }

    @Test
    public void listsOnlyThisBooksNotes() {
        BookNoteListActivity a = open();
        RecyclerView rv = a.findViewById(R.id.note_rv);
        // Two notes for book 3, so the label reads 2条书摘 and the book 4 note is left out.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("2条书摘", ((TextView) a.findViewById(R.id.selectedResultTv)).getText().toString());
        assertEquals("书", ((TextView) a.findViewById(R.id.titleTv)).getText().toString());

        a.findViewById(R.id.note_iv_add).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditBookNoteActivity.class.getName(), next.getComponent().getClassName());
        // The add button opens the editor for book 3 with id 0, the new-note case.
        assertEquals(3L, next.getLongExtra("bookId", 0));
        assertEquals(0L, next.getLongExtra("id", -1));
    }

    @Test
    public void copyPutsExcerptAndExperienceOnTheClipboard() {
        BookNoteListActivity a = open();
        more(a, 0);
        NotesFixtures.tapPopupItem(1);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        String first = RecordNoteBeanDbManager.getInstance().getNoteListBean(3).get(0).getExcerpt();
        // Row 0 is taken to match the manager's first note, so the expected text follows that
        // note: excerpt, a blank line, ------心得, a blank line, then the experience.
        String expected = "摘录甲".equals(first) ? "摘录甲\n\n------心得\n\n心得甲" : "摘录乙\n\n------心得\n\n心得乙";
        assertEquals(expected, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteHidesTheNoteAndTellsOthers() {
        BookNoteListActivity a = open();
        more(a, 0);
        NotesFixtures.tapPopupItem(2);
        // Nothing is removed until OkTv in the confirmation dialog is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.OkTv).performClick();
        NotesFixtures.idle();

        // One of the two notes is gone from both manager queries, with and without the false flag.
        assertEquals(1, RecordNoteBeanDbManager.getInstance().getNoteListBean(3).size());
        assertEquals(1, RecordNoteBeanDbManager.getInstance().getNoteListBean(3, false).size());
        assertTrue(events.contains("refreshNote"));
        boolean counted = false;
        for (Object e : events) {
            counted |= e instanceof NotesNumChangeBean;
        }
        assertTrue(counted);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.note_rv)).getAdapter().getItemCount());
    }

    @Test
    public void exportAsksNonVipToBecomeVip() {
        BookNoteListActivity a = open();
        a.findViewById(R.id.export).performClick();
        // For a non-VIP user, the txtLl choice in the export dialog leads to NewUserWealDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtLl).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserWealDialog);
    }
}
