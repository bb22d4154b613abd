/*
 * greenDAO entity mapped to the BookInfo table. Each stored field carries @Property with its exact
 * column name and id is the primary key, while recordNoteNum is @Transient and never stored. An
 * instance is built either by the all-column constructor or by the empty constructor plus setters;
 * every accessor simply reads or writes its field. Implementing Serializable lets the same object
 * be passed whole, for example in an Intent extra.
 */
package com.caldalia.diarynotes.db.bean;

import com.caldalia.diarynotes.db.entity.SyncableEntity;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A book on the user's desk. The column order is the one BookInfoBeanDao reads and binds; rowVersion
 * and opType carry the sync state that BaseSyncDbManager writes.
 */
@Entity(nameInDb = "BookInfo")
public class BookInfoBean implements SyncableEntity, Serializable {

    /**
     * Fixed serial version, so serialized books stay readable after compatible field changes; a
     * change that breaks compatibility needs a new value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * As a primitive long, an unset id reads 0 rather than null, and as the primary key no two
     * rows can share the same value.
     */
    @Id
    @Property(nameInDb = "id")
    private long id;
    /**
     * Each nameInDb is the column name itself: renaming the Java field leaves the column alone,
     * but changing nameInDb changes the schema the table must match.
     */
    @Property(nameInDb = "coverUrl")
    private String coverUrl;
    @Property(nameInDb = "bookName")
    private String bookName;
    @Property(nameInDb = "bookDes")
    private String bookDes;
    @Property(nameInDb = "author")
    private String author;
    @Property(nameInDb = "publisher")
    private String publisher;
    @Property(nameInDb = "publishDate")
    private String publishDate;
    /**
     * bookType is stored as a plain int with no range check.
     */
    @Property(nameInDb = "bookType")
    private int bookType;
    @Property(nameInDb = "wordNumber")
    private int wordNumber;
    @Property(nameInDb = "isbn")
    private String isbn;
    @Property(nameInDb = "originalAuthor")
    private String originalAuthor;
    @Property(nameInDb = "translator")
    private String translator;
    /**
     * Nothing ties currentPage to totalPages, so a currentPage above totalPages, or a totalPages
     * of 0, is stored as given.
     */
    @Property(nameInDb = "totalPages")
    private int totalPages;
    @Property(nameInDb = "currentPage")
    private int currentPage;
    /**
     * readState and progressType are plain ints; no value is checked here.
     */
    @Property(nameInDb = "readState")
    private int readState;
    /**
     * bookShelfId is an ordinary long column, not a greenDAO relation, so nothing stops it from
     * pointing at a shelf that no longer exists; when unset it reads 0.
     */
    @Property(nameInDb = "bookShelfId")
    private long bookShelfId;
    @Property(nameInDb = "progressType")
    private int progressType;
    /**
     * price is kept as text, so no numeric format is enforced.
     */
    @Property(nameInDb = "price")
    private String price;
    /**
     * tags and tagsId are single strings, so several tags must be packed into them and parsed out
     * by callers; nothing here keeps the two in step.
     */
    @Property(nameInDb = "tags")
    private String tags;
    @Property(nameInDb = "tagsId")
    private String tagsId;
    /**
     * createDate and updateDate are plain strings, and their format and order are not checked
     * here.
     */
    @Property(nameInDb = "createDate")
    private String createDate;
    @Property(nameInDb = "updateDate")
    private String updateDate;
    @Property(nameInDb = "description")
    private String description;
    /**
     * orderNum and shelfOrderNum are independent sort keys; nothing here keeps either one unique
     * or gap-free.
     */
    @Property(nameInDb = "orderNum")
    private int orderNum;
    @Property(nameInDb = "shelfOrderNum")
    private int shelfOrderNum;
    /**
     * rowVersion and opType are ordinary columns, changed only through their setters and never
     * derived inside this class.
     */
    @Property(nameInDb = "ROW_VERSION")
    private int rowVersion;
    @Property(nameInDb = "OP_TYPE")
    private int opType;

    /**
     * Number of notes of this book, filled in by BookDBUtils for display; not a column.
     */
    @Transient
    public int recordNoteNum;

    /**
     * Takes every stored column in field order and assigns each one; recordNoteNum is not a
     * parameter, so it starts at 0. When a column is added, its parameter must go in at the
     * matching position so reads stay aligned.
     */
    public BookInfoBean(long id, String coverUrl, String bookName, String bookDes, String author, String publisher, String publishDate, int bookType, int wordNumber, String isbn, String originalAuthor, String translator, int totalPages, int currentPage, int readState, long bookShelfId, int progressType, String price, String tags, String tagsId, String createDate, String updateDate, String description, int orderNum, int shelfOrderNum, int rowVersion, int opType) {
        this.id = id;
        this.coverUrl = coverUrl;
        this.bookName = bookName;
        this.bookDes = bookDes;
        this.author = author;
        this.publisher = publisher;
        this.publishDate = publishDate;
        this.bookType = bookType;
        this.wordNumber = wordNumber;
        this.isbn = isbn;
        this.originalAuthor = originalAuthor;
        this.translator = translator;
        this.totalPages = totalPages;
        this.currentPage = currentPage;
        this.readState = readState;
        this.bookShelfId = bookShelfId;
        this.progressType = progressType;
        this.price = price;
        this.tags = tags;
        this.tagsId = tagsId;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.description = description;
        this.orderNum = orderNum;
        this.shelfOrderNum = shelfOrderNum;
        this.rowVersion = rowVersion;
        this.opType = opType;
    }

    /**
     * Used when a book is built through setters: every int is 0 and every String null until set,
     * and that includes rowVersion and opType.
     */
    public BookInfoBean() {
    }

    public long getId() {
        return this.id;
    }

    /**
     * Changing id on an object that is already stored changes which row a later update or delete
     * targets.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookDes() {
        return this.bookDes;
    }

    public void setBookDes(String bookDes) {
        this.bookDes = bookDes;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublisher() {
        return this.publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublishDate() {
        return this.publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public int getBookType() {
        return this.bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getWordNumber() {
        return this.wordNumber;
    }

    public void setWordNumber(int wordNumber) {
        this.wordNumber = wordNumber;
    }

    public String getIsbn() {
        return this.isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getOriginalAuthor() {
        return this.originalAuthor;
    }

    public void setOriginalAuthor(String originalAuthor) {
        this.originalAuthor = originalAuthor;
    }

    public String getTranslator() {
        return this.translator;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    /**
     * Any int is accepted, including 0 or a negative value.
     */
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getReadState() {
        return this.readState;
    }

    /**
     * Stored as given, with no check against known states.
     */
    public void setReadState(int readState) {
        this.readState = readState;
    }

    public long getBookShelfId() {
        return this.bookShelfId;
    }

    public void setBookShelfId(long bookShelfId) {
        this.bookShelfId = bookShelfId;
    }

    public int getProgressType() {
        return this.progressType;
    }

    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTagsId() {
        return this.tagsId;
    }

    /**
     * Sets tagsId alone, without touching tags, so the caller keeps the two consistent.
     */
    public void setTagsId(String tagsId) {
        this.tagsId = tagsId;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getShelfOrderNum() {
        return this.shelfOrderNum;
    }

    public void setShelfOrderNum(int shelfOrderNum) {
        this.shelfOrderNum = shelfOrderNum;
    }

    public int getRowVersion() {
        return this.rowVersion;
    }

    /**
     * Stored as given; this class never increments it, so any version bump happens in the caller.
     */
    public void setRowVersion(int rowVersion) {
        this.rowVersion = rowVersion;
    }

    public int getOpType() {
        return this.opType;
    }

    /**
     * No validation: whatever int is passed becomes the OP_TYPE value when the entity is saved.
     */
    public void setOpType(int opType) {
        this.opType = opType;
    }
}
