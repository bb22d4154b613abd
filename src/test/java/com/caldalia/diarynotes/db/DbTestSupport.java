package com.caldalia.diarynotes.db;

import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.manager.UserPreferenceManager;

import java.lang.reflect.Field;

/**
 * Test helper: the app's singletons (managers, preferences) outlive one Robolectric test while the
 * application (and its DaoManager session, opened in MainApplication.onCreate) is new per test. This
 * drops the cached singletons so they bind to the current session, and empties the four tables.
 */
public final class DbTestSupport {

    private DbTestSupport() {
    }

    public static void freshDb(int dataVersion) throws Exception {
        clearStatic(UserPreferenceManager.class, "instance");
        for (Class<?> manager : new Class<?>[]{BookInfoBeanDbManager.class, BookShelfBeanDbManager.class,
                ReadRecordBeanDbManager.class, RecordNoteBeanDbManager.class}) {
            clearStatic(manager, "mInstance");
        }
        for (String table : new String[]{"BookInfo", "BookShelf", "ReadRecord", "RecordNote"}) {
            DaoManager.getInstance().getSession().getDatabase().execSQL("DELETE FROM " + table);
        }
        DaoManager.getInstance().getSession().clear();
        UserPreferenceManager.getInstance().setDataVersion(dataVersion);
    }

    /** Stores a book through the app's manager. */
    public static BookInfoBean addBook(long id, String name, long shelfId) {
        BookInfoBean book = new BookInfoBean();
        book.setId(id);
        book.setBookName(name);
        book.setCoverUrl("cover" + id);
        book.setBookShelfId(shelfId);
        BookInfoBeanDbManager.getInstance().insertBook(book);
        return book;
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
