package com.caldalia.diarynotes.db;

import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.manager.UserPreferenceManager;

import java.lang.reflect.Field;

/**
 * Test helper: the app's singletons (managers, preferences) outlive one Robolectric test while the
 * application (and its DaoManager session, opened in MainApplication.onCreate) is new per test. This
 * drops the cached singletons so they bind to the current session, and empties the four tables.
 */
public final class DbTestSupport {

    private static final String[] MANAGERS = {
            "com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager",
            "com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager",
            "com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager",
            "com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager"};

    private DbTestSupport() {
    }

    public static void freshDb(int dataVersion) throws Exception {
        clearStatic(UserPreferenceManager.class, "instance");
        for (String manager : MANAGERS) {
            try {
                clearStatic(Class.forName(manager), "mInstance");
            } catch (ClassNotFoundException notBuiltYet) {
                // TEMP until core utils land
            }
        }
        for (String table : new String[]{"BookInfo", "BookShelf", "ReadRecord", "RecordNote"}) {
            DaoManager.getInstance().getSession().getDatabase().execSQL("DELETE FROM " + table);
        }
        DaoManager.getInstance().getSession().clear();
        UserPreferenceManager.getInstance().setDataVersion(dataVersion);
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
