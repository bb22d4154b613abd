/*
 * Checks the sync bookkeeping that BookInfoBeanDbManager writes on each change. Inserts, updates
 * and deletes stamp ROW_VERSION from the stored data version and set OP_TYPE. Deletes only mark
 * rows, and merged rows below the data version are dropped. Each test starts from emptied tables
 * with data version 5. stored() reads the raw columns so the assertions see what the table holds.
 */
package com.caldalia.diarynotes.db.manager;

import android.database.Cursor;

import com.caldalia.diarynotes.db.DbTestSupport;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.manager.UserPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseSyncDbManagerTest {

    @Before
    public void setUp() throws Exception {
        // With data version 5, an insert here is expected to be stamped 6, one above it.
        DbTestSupport.freshDb(5);
    }

    private static BookInfoBean book(long id, String name) {
        BookInfoBean book = new BookInfoBean();
        book.setId(id);
        book.setBookName(name);
        return book;
    }

    /** ROW_VERSION and OP_TYPE as stored in the table, not as cached in the session. */
    private static int[] stored(long id) {
        // Clearing the session also makes later manager reads reload rows from the table instead
        // of reusing cached entities.
        DaoManager.getInstance().getSession().clear();
        Cursor c = DaoManager.getInstance().getSession().getDatabase()
                .rawQuery("SELECT ROW_VERSION, OP_TYPE FROM BookInfo WHERE id = ?", new String[]{String.valueOf(id)});
        try {
            assertTrue("row " + id + " is stored", c.moveToFirst());
            return new int[]{c.getInt(0), c.getInt(1)};
        } finally {
            c.close();
        }
    }

    @Test
    public void insertUpdateDeleteStampVersionAndOpType() {
        BookInfoBeanDbManager manager = BookInfoBeanDbManager.getInstance();
        assertTrue(manager.insertBook(book(1, "A")));
        // A second insert with id 1 must return false and leave the first row as it was.
        assertFalse("same id again is refused", manager.insertBook(book(1, "A2")));
        // Row version is data version plus one, 5 + 1 = 6, and OP_TYPE 0 marks an insert.
        assertEquals(6, stored(1)[0]);
        assertEquals(0, stored(1)[1]);

        // Raising the data version to 8 makes the next change stamp 9, and an update sets OP_TYPE
        // to 1.
        UserPreferenceManager.getInstance().setDataVersion(8);
        manager.updateBookByCurPage(1, 3);
        assertEquals(9, stored(1)[0]);
        assertEquals(1, stored(1)[1]);

        // With the data version still 8, the delete keeps version 9 and only sets OP_TYPE to -1.
        assertTrue(manager.delBookById(1));
        assertEquals(9, stored(1)[0]);
        assertEquals("soft delete keeps the row", -1, stored(1)[1]);
        // Only rows whose version exceeds the argument count: 9 > 8 yields the deleted row, while
        // 9 > 9 yields none.
        assertEquals(1, manager.getAllNeedUpload(8).size());
        assertEquals(0, manager.getAllNeedUpload(9).size());
    }

    @Test
    public void softDeletedRowsAreHiddenFromReads() {
        BookInfoBeanDbManager manager = BookInfoBeanDbManager.getInstance();
        BookInfoBean kept = book(1, "Kept");
        kept.setAuthor("Au");
        kept.setIsbn("978");
        manager.insertBook(kept);
        BookInfoBean gone = book(2, "Gone");
        gone.setAuthor("Au");
        gone.setIsbn("979");
        gone.setReadState(2);
        gone.setBookShelfId(7);
        manager.insertBook(gone);
        manager.delBookById(2);

        // Each read path must skip the soft-deleted row 2, whether it searches by id, read state
        // 2, shelf 7, part of the name or the name, author and ISBN check.
        assertNull(manager.findBookInfoBeanById(2));
        assertEquals(1, manager.getAllBooks().size());
        assertEquals(0, manager.getBooksByReadState(2).size());
        assertEquals(0, manager.getBookInfoBeansByShelfId(7).size());
        assertEquals(0, manager.queryBookDetailByName("Gon").size());
        assertFalse(manager.checkBookInfo("Gone", "Au", "979"));
        assertTrue(manager.checkBookInfo("Kept", "Au", "978"));
        // Reinserting a soft-deleted id succeeds and resets OP_TYPE to 0, unlike the duplicate
        // insert of a live id.
        assertTrue("a deleted id can be added again", manager.insertBook(book(2, "Again")));
        assertEquals(0, stored(2)[1]);
    }

    @Test
    public void mergeKeepsOnlyRowsAtOrAboveTheDataVersion() {
        BookInfoBeanDbManager manager = BookInfoBeanDbManager.getInstance();
        BookInfoBean old = book(1, "Old");
        old.setRowVersion(4);
        // merge keeps a row only if its version reaches the data version 5, so version 4 is
        // dropped and version 5 is stored.
        manager.merge(old);
        BookInfoBean current = book(2, "Current");
        current.setRowVersion(5);
        manager.merge(current);

        assertNull(manager.findBookInfoBeanById(1));
        assertEquals("Current", manager.findBookInfoBeanById(2).getBookName());
        assertEquals(5, manager.getMaxRowVersion());
        // Row 2's version of 5 is greater than 4, so it is moved to 7.
        manager.updateRowVersionWhereGreaterThan(4, 7);
        assertEquals(7, stored(2)[0]);
    }

}
