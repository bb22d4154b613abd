/*
 * Mutable search-result row that places a note's own values (id, createDate, page, excerpt,
 * experience) beside the values of its book (bookId, name, author, cover, type, progress). Each
 * accessor only assigns or returns its field, with no checks or conversion.
 */
package com.caldalia.diarynotes.bean.book.search;

/**
 * A note found by the note search, with the data of the book it belongs to.
 */
public class SearchBookBean {
    /**
     * id and bookId are separate longs, so one row can point to both a note and its book.
     */
    private long id;
    private long bookId;
    private String bookName;
    private String author;
    private String coverUrl;
    private int bookType;
    private int progressType;
    /**
     * totalPages defaults to 0 when unset, so any code that divides by it must handle 0.
     */
    private int totalPages;
    /**
     * Kept as a raw string; nothing here parses it or checks its format.
     */
    private String createDate;
    /**
     * page is a String, not an int, so any text is stored as given; it must be parsed before it
     * can be used as a number.
     */
    private String page;
    private String excerpt;
    private String experience;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getProgressType() {
        return progressType;
    }

    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }
}
