/*
 * Holds one row of the RecordNote table as a greenDAO entity, with each field bound to its
 * @Property column name. The full constructor fills all eleven fields in declaration order, and
 * the empty constructor leaves numbers at 0 and strings at null. Getters and setters pass values
 * through unchanged. The catalog is stored both as catalogId and as cataName, and nothing here
 * keeps the two in agreement.
 */
package com.caldalia.diarynotes.db.bean;

import com.caldalia.diarynotes.db.entity.SyncableEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A reading note of a book: page, excerpt and the reader's own thoughts. The column order is the one
 * RecordNoteBeanDao reads and binds.
 */
@Entity(nameInDb = "RecordNote")
public class RecordNoteBean implements SyncableEntity {

    /**
     * Primitive long id, never null; 0 until set when the empty constructor is used.
     */
    @Id
    @Property(nameInDb = "id")
    private long id;
    @Property(nameInDb = "bookId")
    private long bookId;
    /**
     * Unlike ReadRecordBean's int pages, the page here is free text, so a value such as "12-14" or
     * an empty string is stored as is.
     */
    @Property(nameInDb = "page")
    private String page;
    @Property(nameInDb = "excerpt")
    private String excerpt;
    @Property(nameInDb = "experience")
    private String experience;
    /**
     * Changing catalogId does not touch cataName; a caller that moves a note to another catalog
     * must set both.
     */
    @Property(nameInDb = "catalogId")
    private long catalogId;
    @Property(nameInDb = "cataName")
    private String cataName;
    @Property(nameInDb = "createDate")
    private String createDate;
    @Property(nameInDb = "updateDate")
    private String updateDate;
    /**
     * rowVersion and opType are plain ints that only the constructor or their setters change.
     */
    @Property(nameInDb = "ROW_VERSION")
    private int rowVersion;
    @Property(nameInDb = "OP_TYPE")
    private int opType;

    /**
     * Three String parameters in a row (page, excerpt, experience) make an argument swap compile
     * without error, so keep call sites in this order.
     */
    public RecordNoteBean(long id, long bookId, String page, String excerpt, String experience, long catalogId, String cataName, String createDate, String updateDate, int rowVersion, int opType) {
        this.id = id;
        this.bookId = bookId;
        this.page = page;
        this.excerpt = excerpt;
        this.experience = experience;
        this.catalogId = catalogId;
        this.cataName = cataName;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.rowVersion = rowVersion;
        this.opType = opType;
    }

    public RecordNoteBean() {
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

    public String getPage() {
        return this.page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getExcerpt() {
        return this.excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getExperience() {
        return this.experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public long getCatalogId() {
        return this.catalogId;
    }

    public void setCatalogId(long catalogId) {
        this.catalogId = catalogId;
    }

    public String getCataName() {
        return this.cataName;
    }

    public void setCataName(String cataName) {
        this.cataName = cataName;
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
