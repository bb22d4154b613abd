/*
 * Maps BookShelfBean objects to rows of the BookShelf table for greenDAO. Properties gives each
 * field its column ordinal and name, and createTable declares the same eight columns in that
 * order. bindValues writes an entity into statement slots numbered one above each ordinal, and the
 * readEntity methods read them back from a cursor starting at an offset. The id is a primitive
 * long, so every write binds it, and an insert writes its row id back onto the entity.
 */
package com.caldalia.greendao.diarynotes;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldalia.diarynotes.db.bean.BookShelfBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookShelf".
 */
public class BookShelfBeanDao extends AbstractDao<BookShelfBean, Long> {

    /**
     * Must match the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BookShelf";

    /**
     * Properties of entity BookShelfBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key. Each ordinal must match the column order in createTable and the
         * offsets read in readEntity. RowVersion and OpType use upper-case column names, while the
         * other columns keep the field name.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property CoverUrl = new Property(2, String.class, "coverUrl", false, "coverUrl");
        public final static Property BookNum = new Property(3, int.class, "bookNum", false, "bookNum");
        public final static Property CreateDate = new Property(4, String.class, "createDate", false, "createDate");
        public final static Property UpdateDate = new Property(5, String.class, "updateDate", false, "updateDate");
        public final static Property RowVersion = new Property(6, int.class, "rowVersion", false, "ROW_VERSION");
        public final static Property OpType = new Property(7, int.class, "opType", false, "OP_TYPE");
    }


    public BookShelfBeanDao(DaoConfig config) {
        super(config);
    }

    public BookShelfBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists. The open
        // helper's onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns allow NULL. The numeric columns are NOT NULL because their fields are
        // primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"BookShelf\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"coverUrl\" TEXT," + // 2: coverUrl
                "\"bookNum\" INTEGER NOT NULL ," + // 3: bookNum
                "\"createDate\" TEXT," + // 4: createDate
                "\"updateDate\" TEXT," + // 5: updateDate
                "\"ROW_VERSION\" INTEGER NOT NULL ," + // 6: rowVersion
                "\"OP_TYPE\" INTEGER NOT NULL );"); // 7: opType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookShelf\"";
        db.execSQL(sql);
    }

    /**
     * Slot numbers are the ordinal plus one: name (ordinal 1) goes to slot 2, and opType (ordinal
     * 7) to slot 8. clearBindings comes first, so a null string that skips its bind is stored as
     * NULL rather than a value left over from the previous entity.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookShelfBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }
        stmt.bindLong(4, entity.getBookNum());

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(5, createDate);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(6, updateDate);
        }
        stmt.bindLong(7, entity.getRowVersion());
        stmt.bindLong(8, entity.getOpType());
    }

    /**
     * Same bindings for a raw SQLiteStatement. Both overloads must change together when a column
     * changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookShelfBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }
        stmt.bindLong(4, entity.getBookNum());

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(5, createDate);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(6, updateDate);
        }
        stmt.bindLong(7, entity.getRowVersion());
        stmt.bindLong(8, entity.getOpType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BookShelfBean readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so that a missing value becomes null. Numeric
        // columns are read directly because the schema forbids NULL there. With offset 0 the name
        // comes from column 1, while a larger offset reads this entity's columns further along a
        // wider row.
        BookShelfBean entity = new BookShelfBean( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverUrl
                cursor.getInt(offset + 3), // bookNum
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createDate
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updateDate
                cursor.getInt(offset + 6), // rowVersion
                cursor.getInt(offset + 7) // opType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookShelfBean entity, int offset) {
        // Refills an existing entity instead of creating one, in the same column order as the
        // constructor call above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookNum(cursor.getInt(offset + 3));
        entity.setCreateDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRowVersion(cursor.getInt(offset + 6));
        entity.setOpType(cursor.getInt(offset + 7));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(BookShelfBean entity, long rowId) {
        // Copies SQLite's row id into the entity after an insert, so the object holds the key its
        // row received.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BookShelfBean entity) {
        // A null entity gives a null key. Otherwise the primitive id is boxed, so the result is
        // never null.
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
    public boolean hasKey(BookShelfBean entity) {
        // With a primitive id every entity has some key, so this question is refused with an
        // exception rather than answered.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
