/*
 * Tests note counting and page ordering in RecordNoteBeanDbManager and the per-book note list that
 * BookDBUtils builds. Notes are stored through the manager with create dates on successive days of
 * March 2024 taken from their id. One note and one book are then deleted, so each count shows
 * which deleted rows it leaves out.
 */
package com.caldalia.diarynotes.db.manager;

import com.caldalia.diarynotes.bean.book.AllNoteBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.util.BookDBUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.caldalia.diarynotes.db.DbTestSupport.addBook;
import static com.caldalia.diarynotes.db.DbTestSupport.freshDb;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecordNoteBeanDbManagerTest {

    @Before
    public void setUp() throws Exception {
        freshDb(0);
    }

    private static RecordNoteBean note(long id, long bookId, String page) {
        RecordNoteBean note = new RecordNoteBean();
        note.setId(id);
        note.setBookId(bookId);
        note.setPage(page);
        note.setExcerpt("excerpt " + id);
        // The date is built from the id, so this helper only fits ids 1 to 9; for example, id 3
        // gives 2024-03-03 10:00:00.
        note.setCreateDate("2024-03-0" + id + " 10:00:00");
        RecordNoteBeanDbManager.getInstance().insert(note);
        return note;
    }

    @Test
    public void notesAreCountedPerBookWithoutDeletedOnes() {
        addBook(1, "A", 0);
        addBook(2, "B", 0);
        addBook(3, "Gone", 0);
        note(1, 1, "10");
        note(2, 1, "9");
        RecordNoteBean deleted = note(3, 1, "1");
        note(4, 2, "5");
        note(5, 3, "5");
        RecordNoteBeanDbManager manager = RecordNoteBeanDbManager.getInstance();
        manager.delete(deleted);
        BookInfoBeanDbManager.getInstance().delBookById(3);

        // Book 1 keeps notes 1 and 2 once note 3 is deleted. The overall count of 4 still includes
        // note 5, which belongs to the deleted book 3 but was not deleted itself.
        assertEquals(2, manager.getNoteCount(1));
        assertEquals(1, manager.getNoteCount(2));
        assertEquals(4, manager.countBookNote());
        assertEquals(2, manager.countBookNote(2024, 3, 1, 2024, 3, 4));

        // The per-book list, by contrast, drops book 3 entirely and lists book 1 before book 2.
        List<AllNoteBean> perBook = BookDBUtils.getInstants().getNoteListBean();
        assertEquals("one entry per live book", 2, perBook.size());
        assertEquals(1, perBook.get(0).getBookId());
        assertEquals(2, perBook.get(0).getNoteCount());
        assertEquals(1, perBook.get(1).getNoteCount());
    }

    @Test
    public void notesSortByPageAsNumbers() {
        // Pages are text, so the expected order 2.5, 9, 10 needs a numeric sort; text order would
        // put 10 first.
        note(1, 1, "10");
        note(2, 1, "9");
        note(3, 1, "2.5");
        List<RecordNoteBean> byPage = RecordNoteBeanDbManager.getInstance().getNoteOrderByPage(1);
        assertEquals("2.5", byPage.get(0).getPage());
        assertEquals("9", byPage.get(1).getPage());
        assertEquals("10", byPage.get(2).getPage());
    }
}
