/*
 * Maps BookInfoBean objects to rows of the SQLite table BookInfo through greenDAO's AbstractDao,
 * keyed by the entity's long id. Properties fixes the order of the 27 columns, and that order is
 * shared by createTable, both bindValues overloads (which write an entity into a prepared
 * statement at position ordinal plus one) and both readEntity overloads (which read the column at
 * offset plus ordinal). Text columns round-trip a Java null as SQL NULL, while int and long
 * columns are declared NOT NULL and are always written. After an insert the row id is copied back
 * onto the entity, and that id alone serves as the key.
 */
package com.caldalia.greendao.diarynotes;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.caldalia.diarynotes.db.bean.BookInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BookInfo".
 */
public class BookInfoBeanDao extends AbstractDao<BookInfoBean, Long> {

    /**
     * Table name used by the DAO; it must match the quoted name written into createTable and
     * dropTable.
     */
    public static final String TABLENAME = "BookInfo";

    /**
     * Properties of entity BookInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset and one less than the bind index, so Id at
         * ordinal 0 is bound at position 1 and read at offset + 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property CoverUrl = new Property(1, String.class, "coverUrl", false, "coverUrl");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "bookName");
        public final static Property BookDes = new Property(3, String.class, "bookDes", false, "bookDes");
        public final static Property Author = new Property(4, String.class, "author", false, "author");
        public final static Property Publisher = new Property(5, String.class, "publisher", false, "publisher");
        public final static Property PublishDate = new Property(6, String.class, "publishDate", false, "publishDate");
        public final static Property BookType = new Property(7, int.class, "bookType", false, "bookType");
        public final static Property WordNumber = new Property(8, int.class, "wordNumber", false, "wordNumber");
        public final static Property Isbn = new Property(9, String.class, "isbn", false, "isbn");
        public final static Property OriginalAuthor = new Property(10, String.class, "originalAuthor", false, "originalAuthor");
        public final static Property Translator = new Property(11, String.class, "translator", false, "translator");
        public final static Property TotalPages = new Property(12, int.class, "totalPages", false, "totalPages");
        public final static Property CurrentPage = new Property(13, int.class, "currentPage", false, "currentPage");
        public final static Property ReadState = new Property(14, int.class, "readState", false, "readState");
        public final static Property BookShelfId = new Property(15, long.class, "bookShelfId", false, "bookShelfId");
        public final static Property ProgressType = new Property(16, int.class, "progressType", false, "progressType");
        public final static Property Price = new Property(17, String.class, "price", false, "price");
        public final static Property Tags = new Property(18, String.class, "tags", false, "tags");
        public final static Property TagsId = new Property(19, String.class, "tagsId", false, "tagsId");
        public final static Property CreateDate = new Property(20, String.class, "createDate", false, "createDate");
        public final static Property UpdateDate = new Property(21, String.class, "updateDate", false, "updateDate");
        public final static Property Description = new Property(22, String.class, "description", false, "description");
        public final static Property OrderNum = new Property(23, int.class, "orderNum", false, "orderNum");
        public final static Property ShelfOrderNum = new Property(24, int.class, "shelfOrderNum", false, "shelfOrderNum");
        /**
         * The last two properties use upper-case column names ROW_VERSION and OP_TYPE while every
         * other column reuses its field name, so queries should refer to these constants rather
         * than to the field names.
         */
        public final static Property RowVersion = new Property(25, int.class, "rowVersion", false, "ROW_VERSION");
        public final static Property OpType = new Property(26, int.class, "opType", false, "OP_TYPE");
    }


    /**
     * Builds the DAO from its config alone; the overload below also passes the DaoSession to the
     * base class.
     */
    public BookInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "BookInfo" (...),
        // so calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals. Every int or long field is NOT
        // NULL and every String field may hold NULL, which matches how bindValues and readEntity
        // treat them.
        db.execSQL("CREATE TABLE " + constraint + "\"BookInfo\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"coverUrl\" TEXT," + // 1: coverUrl
                "\"bookName\" TEXT," + // 2: bookName
                "\"bookDes\" TEXT," + // 3: bookDes
                "\"author\" TEXT," + // 4: author
                "\"publisher\" TEXT," + // 5: publisher
                "\"publishDate\" TEXT," + // 6: publishDate
                "\"bookType\" INTEGER NOT NULL ," + // 7: bookType
                "\"wordNumber\" INTEGER NOT NULL ," + // 8: wordNumber
                "\"isbn\" TEXT," + // 9: isbn
                "\"originalAuthor\" TEXT," + // 10: originalAuthor
                "\"translator\" TEXT," + // 11: translator
                "\"totalPages\" INTEGER NOT NULL ," + // 12: totalPages
                "\"currentPage\" INTEGER NOT NULL ," + // 13: currentPage
                "\"readState\" INTEGER NOT NULL ," + // 14: readState
                "\"bookShelfId\" INTEGER NOT NULL ," + // 15: bookShelfId
                "\"progressType\" INTEGER NOT NULL ," + // 16: progressType
                "\"price\" TEXT," + // 17: price
                "\"tags\" TEXT," + // 18: tags
                "\"tagsId\" TEXT," + // 19: tagsId
                "\"createDate\" TEXT," + // 20: createDate
                "\"updateDate\" TEXT," + // 21: updateDate
                "\"description\" TEXT," + // 22: description
                "\"orderNum\" INTEGER NOT NULL ," + // 23: orderNum
                "\"shelfOrderNum\" INTEGER NOT NULL ," + // 24: shelfOrderNum
                "\"ROW_VERSION\" INTEGER NOT NULL ," + // 25: rowVersion
                "\"OP_TYPE\" INTEGER NOT NULL );"); // 26: opType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL report an error
        // instead of skipping the drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookInfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookInfoBean entity) {
        // Clearing first matters because one compiled statement is reused across entities. A
        // String that is null below is simply not bound, and only the cleared slot makes it go in
        // as NULL instead of the previous entity's value.
        stmt.clearBindings();

        // The primitive id is always bound, so an insert stores the entity's own id in the INTEGER
        // PRIMARY KEY column rather than letting SQLite choose one.
        stmt.bindLong(1, entity.getId());
 
        // Nullable text follows this pattern throughout: a null getter result skips the bind, so
        // position 2 stays NULL after the clear above.
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(2, coverUrl);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
 
        String bookDes = entity.getBookDes();
        if (bookDes != null) {
            stmt.bindString(4, bookDes);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(6, publisher);
        }
 
        String publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindString(7, publishDate);
        }
        // Positions run past the text blocks: bookType is ordinal 7, so it binds at 8, and each
        // int getter is widened to long for bindLong.
        stmt.bindLong(8, entity.getBookType());
        stmt.bindLong(9, entity.getWordNumber());
 
        String isbn = entity.getIsbn();
        if (isbn != null) {
            stmt.bindString(10, isbn);
        }
 
        String originalAuthor = entity.getOriginalAuthor();
        if (originalAuthor != null) {
            stmt.bindString(11, originalAuthor);
        }
 
        String translator = entity.getTranslator();
        if (translator != null) {
            stmt.bindString(12, translator);
        }
        stmt.bindLong(13, entity.getTotalPages());
        stmt.bindLong(14, entity.getCurrentPage());
        stmt.bindLong(15, entity.getReadState());
        // bookShelfId is a long column, bound like the ints with no null check because its
        // Property type is long.class.
        stmt.bindLong(16, entity.getBookShelfId());
        stmt.bindLong(17, entity.getProgressType());
 
        // Price is a text column, not a number, so it is bound with bindString and read back with
        // getString.
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(18, price);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(19, tags);
        }
 
        String tagsId = entity.getTagsId();
        if (tagsId != null) {
            stmt.bindString(20, tagsId);
        }
 
        // createDate and updateDate are plain text columns; no date conversion happens here, so
        // whatever string the entity holds is stored and read back unchanged.
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(21, createDate);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(22, updateDate);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(23, description);
        }
        // The four trailing int columns fill positions 24 to 27, the last of the statement's 27
        // parameters.
        stmt.bindLong(24, entity.getOrderNum());
        stmt.bindLong(25, entity.getShelfOrderNum());
        stmt.bindLong(26, entity.getRowVersion());
        stmt.bindLong(27, entity.getOpType());
    }

    /**
     * This overload binds the same values for a raw Android SQLiteStatement. It must stay
     * identical to the DatabaseStatement overload, or rows written through one path would differ
     * from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookInfoBean entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(2, coverUrl);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
 
        String bookDes = entity.getBookDes();
        if (bookDes != null) {
            stmt.bindString(4, bookDes);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(6, publisher);
        }
 
        String publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindString(7, publishDate);
        }
        stmt.bindLong(8, entity.getBookType());
        stmt.bindLong(9, entity.getWordNumber());
 
        String isbn = entity.getIsbn();
        if (isbn != null) {
            stmt.bindString(10, isbn);
        }
 
        String originalAuthor = entity.getOriginalAuthor();
        if (originalAuthor != null) {
            stmt.bindString(11, originalAuthor);
        }
 
        String translator = entity.getTranslator();
        if (translator != null) {
            stmt.bindString(12, translator);
        }
        stmt.bindLong(13, entity.getTotalPages());
        stmt.bindLong(14, entity.getCurrentPage());
        stmt.bindLong(15, entity.getReadState());
        stmt.bindLong(16, entity.getBookShelfId());
        stmt.bindLong(17, entity.getProgressType());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(18, price);
        }
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(19, tags);
        }
 
        String tagsId = entity.getTagsId();
        if (tagsId != null) {
            stmt.bindString(20, tagsId);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(21, createDate);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(22, updateDate);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(23, description);
        }
        stmt.bindLong(24, entity.getOrderNum());
        stmt.bindLong(25, entity.getShelfOrderNum());
        stmt.bindLong(26, entity.getRowVersion());
        stmt.bindLong(27, entity.getOpType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so offset moves the read when the row
        // does not start at column 0, as in a joined cursor.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BookInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset + 26; with offset 3, for example,
        // id comes from column 3 and opType from column 29. Text columns are checked with isNull
        // so that NULL becomes a Java null, while numeric columns are read directly because the
        // schema forbids NULL there.
        BookInfoBean entity = new BookInfoBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // coverUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookDes
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // publisher
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // publishDate
            cursor.getInt(offset + 7), // bookType
            cursor.getInt(offset + 8), // wordNumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isbn
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // originalAuthor
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // translator
            cursor.getInt(offset + 12), // totalPages
            cursor.getInt(offset + 13), // currentPage
            cursor.getInt(offset + 14), // readState
            cursor.getLong(offset + 15), // bookShelfId
            cursor.getInt(offset + 16), // progressType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // price
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tags
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tagsId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // createDate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // updateDate
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // description
            cursor.getInt(offset + 23), // orderNum
            cursor.getInt(offset + 24), // shelfOrderNum
            cursor.getInt(offset + 25), // rowVersion
            cursor.getInt(offset + 26) // opType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookInfoBean entity, int offset) {
        // Overwrites every field of an existing entity using the same column layout as the
        // readEntity above, so a reused object keeps nothing from its previous row.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCoverUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookDes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublisher(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPublishDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBookType(cursor.getInt(offset + 7));
        entity.setWordNumber(cursor.getInt(offset + 8));
        entity.setIsbn(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOriginalAuthor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTranslator(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotalPages(cursor.getInt(offset + 12));
        entity.setCurrentPage(cursor.getInt(offset + 13));
        entity.setReadState(cursor.getInt(offset + 14));
        entity.setBookShelfId(cursor.getLong(offset + 15));
        entity.setProgressType(cursor.getInt(offset + 16));
        entity.setPrice(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTags(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTagsId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCreateDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUpdateDate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDescription(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOrderNum(cursor.getInt(offset + 23));
        entity.setShelfOrderNum(cursor.getInt(offset + 24));
        entity.setRowVersion(cursor.getInt(offset + 25));
        entity.setOpType(cursor.getInt(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BookInfoBean entity, long rowId) {
        // Receives the row id SQLite returned for the insert. Since the id column is always bound,
        // this equals the id already on the entity; it is written back and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BookInfoBean entity) {
        // A null entity gives a null key; any other entity gives its primitive id boxed, so a
        // non-null entity always has a key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BookInfoBean entity) {
        // Always throws, so hasKey cannot be used to tell new entities from stored ones; getKey
        // and the id field are the only key access.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that rows of this type may be updated in place.
        return true;
    }
    

}
