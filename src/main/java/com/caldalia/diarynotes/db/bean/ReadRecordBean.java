/*
 * Holds one row of the ReadRecord table as a greenDAO entity, with each field mapped to the column
 * named in its @Property. The full constructor sets all twelve fields in declaration order, and
 * the empty constructor leaves numbers at 0 and strings at null. The accessors are plain get/set
 * pairs with no checks. rowVersion and opType are stored beside the reading data, and only their
 * setters or the constructor change them here.
 */
package com.caldalia.diarynotes.db.bean;

import com.caldalia.diarynotes.db.entity.SyncableEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One reading session of a book: when it started (date, "yyyy-MM-dd HH:mm..."), how many minutes
 * and pages, from which page to which. type is the book's progress type (0 pages, 1 percent).
 */
@Entity(nameInDb = "ReadRecord")
public class ReadRecordBean implements SyncableEntity {

    /**
     * A primitive long, so the id can never be null; a bean made with the empty constructor has id
     * 0 until setId is called.
     */
    @Id
    @Property(nameInDb = "id")
    private long id;
    @Property(nameInDb = "bookId")
    private long bookId;
    /**
     * Kept as text and never parsed here, so any string or null is stored exactly as given.
     */
    @Property(nameInDb = "date")
    private String date;
    @Property(nameInDb = "minute")
    private int minute;
    /**
     * pages, startPage and endPage are set independently; nothing here keeps pages equal to
     * endPage minus startPage (start 10, end 30 gives 20 only if the caller stores 20).
     */
    @Property(nameInDb = "pages")
    private int pages;
    @Property(nameInDb = "startPage")
    private int startPage;
    @Property(nameInDb = "endPage")
    private int endPage;
    @Property(nameInDb = "type")
    private int type;
    @Property(nameInDb = "createDate")
    private String createDate;
    @Property(nameInDb = "updateDate")
    private String updateDate;
    /**
     * Plain int with no default beyond 0; nothing in this class increments it.
     */
    @Property(nameInDb = "ROW_VERSION")
    private int rowVersion;
    @Property(nameInDb = "OP_TYPE")
    private int opType;

    /**
     * Arguments follow field order; since minute, pages, startPage, endPage and type are all ints,
     * swapping two of them still compiles and silently stores wrong values.
     */
    public ReadRecordBean(long id, long bookId, String date, int minute, int pages, int startPage, int endPage, int type, String createDate, String updateDate, int rowVersion, int opType) {
        this.id = id;
        this.bookId = bookId;
        this.date = date;
        this.minute = minute;
        this.pages = pages;
        this.startPage = startPage;
        this.endPage = endPage;
        this.type = type;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.rowVersion = rowVersion;
        this.opType = opType;
    }

    /**
     * Leaves every number at 0 and every string at null, including date and both timestamps.
     */
    public ReadRecordBean() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBookId() {
        return this.bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMinute() {
        return this.minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getPages() {
        return this.pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getStartPage() {
        return this.startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public int getEndPage() {
        return this.endPage;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getRowVersion() {
        return this.rowVersion;
    }

    public void setRowVersion(int rowVersion) {
        this.rowVersion = rowVersion;
    }

    public int getOpType() {
        return this.opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }
}
