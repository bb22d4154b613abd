/*
 * greenDAO entity for the BookShelf table, with annotated columns, a primary key id, an all-column
 * constructor, an empty constructor and plain accessors. coverUrlList and recordNoteNum are
 * @Transient, so they never reach the database. A shelf read back from the table has a null list
 * and a 0 count until they are filled again.
 */
package com.caldalia.diarynotes.db.bean;

import com.caldalia.diarynotes.db.entity.SyncableEntity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A shelf that groups books (BookInfoBean.bookShelfId). bookNum and coverUrl are kept up to date by
 * BookShelfBeanDbManager; rowVersion and opType carry the sync state.
 */
@Entity(nameInDb = "BookShelf")
public class BookShelfBean implements SyncableEntity, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long key reads 0 when unset, and no two shelves can share it.
     */
    @Id
    @Property(nameInDb = "id")
    private long id;
    @Property(nameInDb = "name")
    private String name;
    @Property(nameInDb = "coverUrl")
    private String coverUrl;
    /**
     * A stored count, not computed from the books here, so it matches the real number of books
     * only while the code that changes books keeps it updated.
     */
    @Property(nameInDb = "bookNum")
    private int bookNum;
    @Property(nameInDb = "createDate")
    private String createDate;
    @Property(nameInDb = "updateDate")
    private String updateDate;
    @Property(nameInDb = "ROW_VERSION")
    private int rowVersion;
    @Property(nameInDb = "OP_TYPE")
    private int opType;

    /**
     * Covers of the shelf's books and their note total, filled in by BookDBUtils; not columns.
     */
    @Transient
    private List<String> coverUrlList;
    @Transient
    public int recordNoteNum;

    /**
     * Assigns the eight stored columns in field order; coverUrlList stays null and recordNoteNum
     * 0.
     */
    public BookShelfBean(long id, String name, String coverUrl, int bookNum, String createDate, String updateDate, int rowVersion, int opType) {
        this.id = id;
        this.name = name;
        this.coverUrl = coverUrl;
        this.bookNum = bookNum;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.rowVersion = rowVersion;
        this.opType = opType;
    }

    public BookShelfBean() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getBookNum() {
        return this.bookNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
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


    /**
     * Returns the stored reference, which is null until setCoverUrlList is called, so callers must
     * null-check it.
     */
    public List<String> getCoverUrlList() {
        return this.coverUrlList;
    }

    /**
     * Keeps the passed list itself, not a copy, so later changes to that list show through this
     * shelf.
     */
    public void setCoverUrlList(List<String> coverUrlList) {
        this.coverUrlList = coverUrlList;
    }
}
