/*
 * Builds a version 1 database by hand, opens it through MyOpenHelper so the upgrade runs, and
 * checks the result through a greenDAO session. The old RecordNote row has its two texts in each
 * other's columns, and the old BookInfo table has only three columns. The checks show that the
 * upgrade swaps the note texts, keeps the book's values and fills the added columns with defaults.
 */
package com.caldalia.diarynotes.db.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.greendao.diarynotes.DaoMaster;
import com.caldalia.greendao.diarynotes.DaoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyOpenHelperTest {

    /** A version 1 database: notes as today, books without the columns added later. */
    @Test
    public void upgradeFromVersion1KeepsRowsSwapsNoteTextsAndAddsColumns() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old_db"), null);
        old.execSQL("CREATE TABLE RecordNote (id INTEGER PRIMARY KEY NOT NULL, bookId INTEGER NOT NULL, page TEXT,"
                + " excerpt TEXT, experience TEXT, catalogId INTEGER NOT NULL, cataName TEXT, createDate TEXT,"
                + " updateDate TEXT, ROW_VERSION INTEGER NOT NULL, OP_TYPE INTEGER NOT NULL)");
        old.execSQL("INSERT INTO RecordNote VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{1, 10, "12", "thought", "quote", 0, null, "2024-01-01 10:00:00", null, 0, 0});
        old.execSQL("CREATE TABLE BookInfo (id INTEGER PRIMARY KEY NOT NULL, bookName TEXT, totalPages INTEGER NOT NULL)");
        old.execSQL("INSERT INTO BookInfo VALUES (?,?,?)", new Object[]{10, "Book", 300});
        // Setting version 1 and closing the file lets MyOpenHelper find an old database and run
        // its upgrade when it opens it.
        old.setVersion(1);
        old.close();

        SQLiteDatabase db = new MyOpenHelper(context, "old_db").getWritableDatabase();
        // After the upgrade the file carries the current schema version.
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        DaoSession session = new DaoMaster(db).newSession();

        RecordNoteBean note = session.getRecordNoteBeanDao().load(1L);
        assertEquals("quote", note.getExcerpt());
        assertEquals("thought", note.getExperience());
        BookInfoBean book = session.getBookInfoBeanDao().load(10L);
        assertEquals("Book", book.getBookName());
        assertEquals(300, book.getTotalPages());
        // shelfOrderNum did not exist in version 1 and reads back as 0. Counting the shelf and
        // record tables works only if the upgrade created them.
        assertEquals(0, book.getShelfOrderNum());
        assertEquals(0, session.getBookShelfBeanDao().count());
        assertEquals(0, session.getReadRecordBeanDao().count());
        db.close();
    }
}
