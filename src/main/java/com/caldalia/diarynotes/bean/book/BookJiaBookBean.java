/*
 * Mutable shelf row that can be serialized, for example into an Intent extra. Most fields are
 * private behind plain accessors; recordNoteNum is public and is read and written directly.
 */
package com.caldalia.diarynotes.bean.book;

import java.io.Serializable;

/**
 * A book as shown on a shelf (书架) screen, with its selection state and note count.
 */
public class BookJiaBookBean implements Serializable {
    /**
     * Fixed serial version, so serialized rows stay readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private long bookId;
    private String bookName;
    private String bookAuthor;
    private String coverUrl;
    /**
     * The field keeps its capitalized name, so its accessors are getISBN and setISBN.
     */
    private String ISBN;
    private boolean selected;
    private boolean edit;
    /**
     * Public with no accessor, so callers change it directly; it starts at 0.
     */
    public int recordNoteNum;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getISBN() {
        return ISBN;
    }

    public void setISBN(String ISBN) {
        this.ISBN = ISBN;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
