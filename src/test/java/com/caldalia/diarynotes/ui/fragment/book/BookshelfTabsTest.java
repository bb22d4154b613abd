/*
 * Opens MainActivity on books written through MainTestSupport and checks two book tabs. The desk
 * tab lists only books being read, with progress and note count. The shelf tab lists shelves and
 * loose books and narrows to one read state through a popup. Notes are inserted before the
 * activity starts, so the counts are already in place when the lists load. The filter test also
 * checks that the chosen state changes the shown list only once the main looper runs.
 */
package com.caldalia.diarynotes.ui.fragment.book;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.ui.activity.MainActivity;
import com.caldalia.diarynotes.ui.activity.MainTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookshelfTabsTest {

    @Before
    public void setUp() throws Exception {
        // Paired with tearDown so each test gets the shared main-screen environment fresh.
        MainTestSupport.setUp();
    }

    @After
    public void tearDown() {
        MainTestSupport.tearDown();
    }

    /**
     * Links a note to a book by id; two notes on book 1 give its card's note count.
     */
    private static void note(long id, long bookId) {
        RecordNoteBean note = new RecordNoteBean();
        note.setId(id);
        note.setBookId(bookId);
        note.setExcerpt("n" + id);
        RecordNoteBeanDbManager.getInstance().insert(note);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The desk lists only books being read, with progress and note count. */
    @Test
    public void deskListsReadingBooksWithProgressAndNotes() {
        // Only this book appears on the desk below; book 2 is absent from it.
        MainTestSupport.book(1, "Reading", 0, 0, 120, 300);
        MainTestSupport.book(2, "Wanted", 1, 0, 0, 200);
        note(11, 1);
        note(12, 1);
        MainActivity activity = MainTestSupport.startMain();

        RecyclerView list = MainTestSupport.fragment(activity, BookDesklFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = MainTestSupport.row(list, 0);
        assertEquals("Reading", text(card, R.id.titleTv));
        assertEquals("阅读进度：120 / 300", text(card, R.id.proTv));
        // 120 of 300 pages is 40%.
        assertEquals("40%", text(card, R.id.proBarNumTv));
        // Counts notes 11 and 12, both on book 1.
        assertEquals("2条书摘", text(card, R.id.tv_note_size));
    }

    /** The shelf shows the add tile, shelves, then loose books; the read-state filter narrows it. */
    @Test
    public void shelfShowsShelvesAndLooseBooksAndFilters() throws Exception {
        BookShelfBean shelf = new BookShelfBean();
        shelf.setId(500);
        shelf.setName("Novels");
        BookShelfBeanDbManager.getInstance().insertBookJia(shelf);
        MainTestSupport.book(1, "Shelved", 0, 500, 0, 100);
        MainTestSupport.book(2, "LooseReading", 0, 0, 0, 100);
        MainTestSupport.book(3, "LooseDone", 2, 0, 0, 100);
        MainActivity activity = MainTestSupport.startMain();
        View root = MainTestSupport.fragment(activity, AllBooksFragment.class).getView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        TextView header = root.findViewById(R.id.tv_book_type);

        // The count includes the book on the shelf, not only loose ones.
        assertEquals("全部3本", header.getText().toString());
        // Four rows: the add tile, the "Novels" shelf, then the two loose books.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Novels", text(MainTestSupport.row(list, 1), R.id.bookNameTv));
        // The shelf row counts the one book placed on shelf 500.
        assertEquals("1本", text(MainTestSupport.row(list, 1), R.id.tv_size));
        assertEquals("LooseReading", text(MainTestSupport.row(list, 2), R.id.bookNameTv));
        assertEquals("LooseDone", text(MainTestSupport.row(list, 3), R.id.bookNameTv));

        // Advances the main looper one second of clock before the header is tapped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        header.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView states = popup.getContentView().findViewById(R.id.recyclerView);
        // Row 3 of the state popup is the finished state, counting the one finished book.
        assertEquals("已读完(1本)", ((TextView) MainTestSupport.row(states, 3)).getText().toString());
        MainTestSupport.idle();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        MainTestSupport.row(states, 3).performClick();
        Thread.sleep(300);
        // The filter result is not applied until the main looper runs, so after a real 300 ms
        // sleep the list still has 4 rows.
        assertEquals("the shown list changes on the main thread only", 4, list.getAdapter().getItemCount());
        MainTestSupport.idle();

        assertEquals("已读完1本", header.getText().toString());
        // After filtering, three rows remain and the finished book sits at row 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("LooseDone", text(MainTestSupport.row(list, 2), R.id.bookNameTv));
    }
}
