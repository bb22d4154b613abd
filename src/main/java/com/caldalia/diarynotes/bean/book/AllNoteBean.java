/*
 * Plain data holder with no logic: each getter returns its field and each setter assigns it, with
 * no checks or conversion. Unset numbers read as 0 and unset strings as null.
 */
package com.caldalia.diarynotes.bean.book;

/**
 * One book in the "all notes" list: the book's display data and how many notes it has.
 */
public class AllNoteBean {
    private long bookId;
    private String bookName;
    private String coverUrl;
    private String author;
    /**
     * progressType and totalPage are stored as given; nothing here checks their range.
     */
    private int progressType;
    private int totalPage;
    /**
     * noteCount stays 0 until setNoteCount is called, so a row built without it reports no notes.
     */
    private int noteCount;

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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getProgressType() {
        return progressType;
    }

    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }
}
