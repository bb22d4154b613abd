/*
 * Maps ReadRecordBean objects to rows of the ReadRecord table for greenDAO. Each row holds a book
 * id, a date string, minutes, page counts and a type. Properties, createTable, bindValues and
 * readEntity all follow the same twelve-column order. A field's ordinal is its cursor position
 * after the offset, and its ordinal plus one is its statement slot. The key is a primitive long
 * bound on every write, and an insert writes its row id back onto the entity.
 */
package com.caldalia.greendao.diarynotes;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldalia.diarynotes.db.bean.ReadRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ReadRecord".
 */
public class ReadRecordBeanDao extends AbstractDao<ReadRecordBean, Long> {

    /**
     * Must match the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ReadRecord";

    /**
     * Properties of entity ReadRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column order used throughout this class: id, bookId, date, minute, pages, startPage,
         * endPage, type, createDate, updateDate, rowVersion, opType. Only Id is marked as the
         * primary key, and the last two use upper-case column names.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property BookId = new Property(1, long.class, "bookId", false, "bookId");
        public final static Property Date = new Property(2, String.class, "date", false, "date");
        public final static Property Minute = new Property(3, int.class, "minute", false, "minute");
        public final static Property Pages = new Property(4, int.class, "pages", false, "pages");
        public final static Property StartPage = new Property(5, int.class, "startPage", false, "startPage");
        public final static Property EndPage = new Property(6, int.class, "endPage", false, "endPage");
        public final static Property Type = new Property(7, int.class, "type", false, "type");
        public final static Property CreateDate = new Property(8, String.class, "createDate", false, "createDate");
        public final static Property UpdateDate = new Property(9, String.class, "updateDate", false, "updateDate");
        public final static Property RowVersion = new Property(10, int.class, "rowVersion", false, "ROW_VERSION");
        public final static Property OpType = new Property(11, int.class, "opType", false, "OP_TYPE");
    }


    public ReadRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public ReadRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets a repeated create be skipped instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only date, createDate and updateDate may be NULL. Every numeric column is NOT NULL,
        // matching its primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"ReadRecord\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"bookId\" INTEGER NOT NULL ," + // 1: bookId
                "\"date\" TEXT," + // 2: date
                "\"minute\" INTEGER NOT NULL ," + // 3: minute
                "\"pages\" INTEGER NOT NULL ," + // 4: pages
                "\"startPage\" INTEGER NOT NULL ," + // 5: startPage
                "\"endPage\" INTEGER NOT NULL ," + // 6: endPage
                "\"type\" INTEGER NOT NULL ," + // 7: type
                "\"createDate\" TEXT," + // 8: createDate
                "\"updateDate\" TEXT," + // 9: updateDate
                "\"ROW_VERSION\" INTEGER NOT NULL ," + // 10: rowVersion
                "\"OP_TYPE\" INTEGER NOT NULL );"); // 11: opType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ReadRecord\"";
        db.execSQL(sql);
    }

    /**
     * The slot rule in numbers: minute has ordinal 3 and is bound to slot 4, and opType has
     * ordinal 11 and goes to slot 12. All slots are cleared first, so a null date, createDate or
     * updateDate is stored as NULL rather than a value left from the last bound entity. Numeric
     * fields are bound every time, zero included.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadRecordBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getBookId());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getMinute());
        stmt.bindLong(5, entity.getPages());
        stmt.bindLong(6, entity.getStartPage());
        stmt.bindLong(7, entity.getEndPage());
        stmt.bindLong(8, entity.getType());

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(9, createDate);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(10, updateDate);
        }
        stmt.bindLong(11, entity.getRowVersion());
        stmt.bindLong(12, entity.getOpType());
    }

    /**
     * Copy of the binding above for a plain SQLiteStatement. A change to one overload needs the
     * same change in the other, or stored rows will differ by write path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadRecordBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getBookId());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getMinute());
        stmt.bindLong(5, entity.getPages());
        stmt.bindLong(6, entity.getStartPage());
        stmt.bindLong(7, entity.getEndPage());
        stmt.bindLong(8, entity.getType());

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(9, createDate);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(10, updateDate);
        }
        stmt.bindLong(11, entity.getRowVersion());
        stmt.bindLong(12, entity.getOpType());
    }

    /**
     * The key is the first of this entity's columns, so it is read at the offset itself.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ReadRecordBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is the column order. Nullable
        // text columns go through isNull, while numeric ones are read directly, with bookId read
        // as a long like id. With offset 12, for example, the date comes from column 14.
        ReadRecordBean entity = new ReadRecordBean( //
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // bookId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
                cursor.getInt(offset + 3), // minute
                cursor.getInt(offset + 4), // pages
                cursor.getInt(offset + 5), // startPage
                cursor.getInt(offset + 6), // endPage
                cursor.getInt(offset + 7), // type
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createDate
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // updateDate
                cursor.getInt(offset + 10), // rowVersion
                cursor.getInt(offset + 11) // opType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadRecordBean entity, int offset) {
        // Same reads as the method above, but set onto an entity that already exists, so the same
        // object is reused and every field is overwritten.
        entity.setId(cursor.getLong(offset + 0));
        entity.setBookId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMinute(cursor.getInt(offset + 3));
        entity.setPages(cursor.getInt(offset + 4));
        entity.setStartPage(cursor.getInt(offset + 5));
        entity.setEndPage(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setCreateDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRowVersion(cursor.getInt(offset + 10));
        entity.setOpType(cursor.getInt(offset + 11));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ReadRecordBean entity, long rowId) {
        // After an insert the entity takes SQLite's row id as its id.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ReadRecordBean entity) {
        // Boxes the primitive id, so only a null entity yields null.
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
    public boolean hasKey(ReadRecordBean entity) {
        // The key is primitive and always present, so the question is refused with an exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows greenDAO's update calls for this entity type.
        return true;
    }

}
