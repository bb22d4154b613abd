/*
 * Checks two BookDBUtils rules on an empty database. The first is the book limit, which is reached
 * at 20 books and counts only books that are not deleted. The second is the shelf list, which
 * reports each shelf's covers and the total notes of its books. It also checks that removing a
 * book from a shelf lowers the count and sends the book to shelf 0.
 */
package com.caldalia.diarynotes.db.util;

import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.caldalia.diarynotes.db.DbTestSupport.addBook;
import static com.caldalia.diarynotes.db.DbTestSupport.freshDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookDBUtilsTest {

    @Before
    public void setUp() throws Exception {
        freshDb(0);
    }

    @Test
    public void bookLimitIsReachedAtTwentyLiveBooks() {
        for (int i = 1; i <= 19; i++) {
            addBook(i, "Book " + i, 0);
        }
        // 19 books stay under the limit. The 20th reaches it, and soft-deleting that book brings
        // the count back to 19.
        assertFalse(BookDBUtils.getInstants().checkBookNumLimit());
        addBook(20, "Book 20", 0);
        assertTrue(BookDBUtils.getInstants().checkBookNumLimit());
        BookInfoBeanDbManager.getInstance().delBookById(20);
        assertFalse("a deleted book does not count", BookDBUtils.getInstants().checkBookNumLimit());
    }

    @Test
    public void shelvesListCoversAndNoteTotalsAndLoseRemovedBooks() {
        BookShelfBean shelf = new BookShelfBean();
        shelf.setId(100);
        shelf.setName("Novels");
        BookShelfBeanDbManager.getInstance().insertBookJia(shelf);
        // The shelf count of 2 is set by hand, before the two books are added.
        BookShelfBeanDbManager.getInstance().updateBookJiaList(100, "cover1", 2);
        addBook(1, "A", 100);
        addBook(2, "B", 100);
        // Notes 1 and 2 go to book 1 and note 3 goes to book 2, so the shelf's note total is 3.
        for (long id = 1; id <= 3; id++) {
            RecordNoteBean note = new RecordNoteBean();
            note.setId(id);
            note.setBookId(id == 3 ? 2 : 1);
            RecordNoteBeanDbManager.getInstance().insert(note);
        }

        List<BookShelfBean> shelves = BookDBUtils.getInstants().getBookJiaList();
        assertEquals(1, shelves.size());
        assertEquals(3, shelves.get(0).recordNoteNum);
        assertEquals(2, shelves.get(0).getCoverUrlList().size());

        // Removing book 2 from shelf 100 lowers the count from 2 to 1 and moves the book to shelf
        // 0, which leaves one book on the shelf.
        assertTrue(BookDBUtils.getInstants().delBookInfoJia(100, 2));
        assertEquals(1, BookShelfBeanDbManager.getInstance().getShelfBeanById(100).getBookNum());
        assertEquals(0, BookInfoBeanDbManager.getInstance().findBookInfoBeanById(2).getBookShelfId());
        assertEquals(1, BookDBUtils.getInstants().getBookJiaBookListById(100).size());
    }
}
