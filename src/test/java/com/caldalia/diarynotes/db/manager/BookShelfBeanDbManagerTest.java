/*
 * Exercises BookShelfBeanDbManager on an empty database with data version 0. It covers renaming a
 * shelf and setting or raising its book count and cover. It also covers deleting a shelf, which
 * hides it and moves its books to shelf 0 while other shelves keep theirs. Books are stored
 * through DbTestSupport.addBook, so the book manager's own reads are checked as well.
 */
package com.caldalia.diarynotes.db.manager;

import com.caldalia.diarynotes.db.bean.BookShelfBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.caldalia.diarynotes.db.DbTestSupport.addBook;
import static com.caldalia.diarynotes.db.DbTestSupport.freshDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookShelfBeanDbManagerTest {

    @Before
    public void setUp() throws Exception {
        freshDb(0);
    }

    private static BookShelfBean shelf(long id, String name) {
        BookShelfBean shelf = new BookShelfBean();
        shelf.setId(id);
        shelf.setName(name);
        return shelf;
    }

    @Test
    public void shelfBookCountIsSetOrRaisedByOne() {
        BookShelfBeanDbManager manager = BookShelfBeanDbManager.getInstance();
        assertTrue(manager.insertBookJia(shelf(100, "Novels")));
        manager.updateBookJia(100, "Fiction");

        // The three-argument form sets the count to 3. The two-argument form adds one, giving 4,
        // and replaces the cover with c2. Both count as updates, so OP_TYPE is 1.
        assertTrue(manager.updateBookJiaList(100, "c1", 3));
        assertTrue(manager.updateBookJiaList(100, "c2"));
        BookShelfBean stored = manager.getShelfBeanById(100);
        assertEquals("Fiction", stored.getName());
        assertEquals(4, stored.getBookNum());
        assertEquals("c2", stored.getCoverUrl());
        assertEquals(1, stored.getOpType());
        // A shelf id with no row returns false rather than creating a shelf.
        assertFalse("missing shelf", manager.updateBookJiaList(999, "c", 1));
    }

    @Test
    public void deletingAShelfMovesItsBooksToShelfZeroAndHidesIt() {
        BookShelfBeanDbManager manager = BookShelfBeanDbManager.getInstance();
        manager.insertBookJia(shelf(100, "Novels"));
        manager.insertBookJia(shelf(200, "Poems"));
        addBook(1, "A", 100);
        addBook(2, "B", 100);
        addBook(3, "C", 200);

        // Only shelf 100's books 1 and 2 move. Book 3 on shelf 200 stays where it is, and each
        // moved book is marked as an update with OP_TYPE 1.
        manager.delBookJia(100);

        assertNull(manager.getShelfBeanById(100));
        assertEquals(1, manager.getAllBookShelfBeans().size());
        BookInfoBeanDbManager books = BookInfoBeanDbManager.getInstance();
        assertEquals(0, books.getBookInfoBeansByShelfId(100).size());
        assertEquals(2, books.getBookInfoBeansByShelfId(0).size());
        assertEquals(1, books.findBookInfoBeanById(1).getOpType());
        assertEquals(200, books.findBookInfoBeanById(3).getBookShelfId());
    }
}
