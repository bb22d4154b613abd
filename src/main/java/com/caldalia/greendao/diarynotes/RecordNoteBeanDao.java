/*
 * Maps RecordNoteBean objects to rows of the RecordNote SQLite table through greenDAO's
 * AbstractDao, keyed by the long id column. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in both bindValues overloads and the cursor offsets in
 * both readEntity methods all describe the same eleven columns in the same order. Adding or
 * reordering a field therefore means changing every one of them together. Writes go through
 * bindValues and reads through readEntity. updateKeyAfterInsert and getKey let AbstractDao track
 * each entity's id.
 */
package com.caldalia.greendao.diarynotes;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldalia.diarynotes.db.bean.RecordNoteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RecordNoteBeanDao extends AbstractDao<RecordNoteBean, Long> {

    /**
     * Matches the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "RecordNote";

    /**
     * The last argument of each Property is the SQL column name that generated queries use, and
     * the first is the ordinal that fixes its bind index and cursor offset.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property BookId = new Property(1, long.class, "bookId", false, "bookId");
        public final static Property Page = new Property(2, String.class, "page", false, "page");
        public final static Property Excerpt = new Property(3, String.class, "excerpt", false, "excerpt");
        public final static Property Experience = new Property(4, String.class, "experience", false, "experience");
        public final static Property CatalogId = new Property(5, long.class, "catalogId", false, "catalogId");
        public final static Property CataName = new Property(6, String.class, "cataName", false, "cataName");
        public final static Property CreateDate = new Property(7, String.class, "createDate", false, "createDate");
        public final static Property UpdateDate = new Property(8, String.class, "updateDate", false, "updateDate");
        /**
         * rowVersion and opType map to the upper-case columns ROW_VERSION and OP_TYPE, unlike the
         * other properties whose column names equal their property names, so raw SQL must use
         * these column names.
         */
        public final static Property RowVersion = new Property(9, int.class, "rowVersion", false, "ROW_VERSION");
        public final static Property OpType = new Property(10, int.class, "opType", false, "OP_TYPE");
    }


    public RecordNoteBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used when the DAO is created by a DaoSession, which is passed on to AbstractDao.
     */
    public RecordNoteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid, giving CREATE TABLE IF NOT EXISTS
        // "RecordNote" or CREATE TABLE "RecordNote".
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns backed by primitive fields are NOT NULL, while String columns may be NULL, which
        // is why bindValues skips null strings and readEntity checks isNull only for text columns.
        db.execSQL("CREATE TABLE " + constraint + "\"RecordNote\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"bookId\" INTEGER NOT NULL ," + // 1: bookId
                "\"page\" TEXT," + // 2: page
                "\"excerpt\" TEXT," + // 3: excerpt
                "\"experience\" TEXT," + // 4: experience
                "\"catalogId\" INTEGER NOT NULL ," + // 5: catalogId
                "\"cataName\" TEXT," + // 6: cataName
                "\"createDate\" TEXT," + // 7: createDate
                "\"updateDate\" TEXT," + // 8: updateDate
                "\"ROW_VERSION\" INTEGER NOT NULL ," + // 9: rowVersion
                "\"OP_TYPE\" INTEGER NOT NULL );"); // 10: opType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RecordNote\"";
        db.execSQL(sql);
    }

    /**
     * A convenient call for the Statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordNoteBean entity) {
        // The statement is reused across entities, and clearing resets every parameter to NULL. A
        // null String that is skipped below is then stored as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        // Bind indexes are 1-based, so each index is the property ordinal plus one; for example,
        // page has ordinal 2 and binds at 3.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getBookId());

        String page = entity.getPage();
        if (page != null) {
            stmt.bindString(3, page);
        }

        String excerpt = entity.getExcerpt();
        if (excerpt != null) {
            stmt.bindString(4, excerpt);
        }

        String experience = entity.getExperience();
        if (experience != null) {
            stmt.bindString(5, experience);
        }
        stmt.bindLong(6, entity.getCatalogId());

        String cataName = entity.getCataName();
        if (cataName != null) {
            stmt.bindString(7, cataName);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(9, updateDate);
        }
        // The int fields are widened to long for binding and are read back with getInt.
        stmt.bindLong(10, entity.getRowVersion());
        stmt.bindLong(11, entity.getOpType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordNoteBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getBookId());

        String page = entity.getPage();
        if (page != null) {
            stmt.bindString(3, page);
        }

        String excerpt = entity.getExcerpt();
        if (excerpt != null) {
            stmt.bindString(4, excerpt);
        }

        String experience = entity.getExperience();
        if (experience != null) {
            stmt.bindString(5, experience);
        }
        stmt.bindLong(6, entity.getCatalogId());

        String cataName = entity.getCataName();
        if (cataName != null) {
            stmt.bindString(7, cataName);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(8, createDate);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(9, updateDate);
        }
        stmt.bindLong(10, entity.getRowVersion());
        stmt.bindLong(11, entity.getOpType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and id is the first of
        // them.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RecordNoteBean readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so SQL NULL becomes a Java null, while NOT NULL
        // numeric columns are read directly. For example, with offset 3, cataName comes from
        // cursor column 9.
        RecordNoteBean entity = new RecordNoteBean( //
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // bookId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // page
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // excerpt
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // experience
                cursor.getLong(offset + 5), // catalogId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cataName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createDate
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateDate
                cursor.getInt(offset + 9), // rowVersion
                cursor.getInt(offset + 10) // opType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecordNoteBean entity, int offset) {
        // Refills an existing object instead of creating one, using the same offsets as the
        // constructor-based readEntity above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setBookId(cursor.getLong(offset + 1));
        entity.setPage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExcerpt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExperience(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCatalogId(cursor.getLong(offset + 5));
        entity.setCataName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRowVersion(cursor.getInt(offset + 9));
        entity.setOpType(cursor.getInt(offset + 10));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(RecordNoteBean entity, long rowId) {
        // id is declared INTEGER PRIMARY KEY, so SQLite makes it the rowid, and the rowId returned
        // by the insert is written back as the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RecordNoteBean entity) {
        // Because id is a primitive long, any non-null entity yields a boxed key, and null comes
        // back only for a null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(RecordNoteBean entity) {
        // The id property isn't nullable. Add your own null-check if it's selected as null!
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that these entities expose setters, which the in-place readEntity
        // and updateKeyAfterInsert rely on.
        return true;
    }

}
