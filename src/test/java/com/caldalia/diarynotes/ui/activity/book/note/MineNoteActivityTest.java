/*
 * Checks that the note-books screen lists only books that have notes, shows each book's note
 * count, and opens that book's note list when a row is clicked. setUp seeds two books but gives
 * notes only to book 3, so the single expected row, and its count of 2, comes from book 3's two
 * notes while book 4 is left out. tearDown calls NotesFixtures.resetIo after each test.
 */
package com.caldalia.diarynotes.ui.activity.book.note;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.NotesFixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Every book that has notes, with its count, opening that book's note list. */
@RunWith(RobolectricTestRunner.class)
public class MineNoteActivityTest {

    @Before
    public void setUp() throws Exception {
        NotesFixtures.freshDbAndSyncIo();
        NotesFixtures.book(3, "有书摘", 0, 300);
        NotesFixtures.book(4, "没书摘", 0, 100);
        NotesFixtures.note(31, 3, "甲", "", "1", "2024-01-01 10:00:00");
        NotesFixtures.note(32, 3, "乙", "", "2", "2024-01-02 10:00:00");
    }

    @After
    public void tearDown() {
        NotesFixtures.resetIo();
    }

    @Test
    public void listsBooksWithNotesAndOpensOne() throws Exception {
        MineNoteActivity a = Robolectric.buildActivity(MineNoteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineNoteActivity.class)).setup().get();
        // The sleep gives the background load time to finish, and idle then runs the main-looper
        // work that hands its result to the adapter, so the item count is read only after both.
        Thread.sleep(200); // the list loads in an AsyncTask
        NotesFixtures.idle();
        RecyclerView rv = a.findViewById(R.id.note_rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        android.view.View row = NotesFixtures.row(rv, 0);
        assertEquals("2条书摘", ((TextView) row.findViewById(R.id.selectedResultTv)).getText().toString());

        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookNoteListActivity.class.getName(), next.getComponent().getClassName());
        // The extra must be 3, the id of the book that has notes, not the row position 0.
        assertEquals(3L, next.getLongExtra("bookId", 0));
    }
}
