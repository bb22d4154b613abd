/*
 * Holds one book's reading statistics: its id, total and current page, progress-type and book-type
 * codes, word count, and counters for read days, read times and read pages. Nothing is computed
 * here; every value arrives through a setter, so callers must fill each field themselves. The
 * three counters start at 0, and the other fields take Java defaults, so an unfilled object
 * reports bookType 0 and progressType 0 rather than an absent value.
 */
package com.caldalia.diarynotes.bean.book;

/**
 * 书籍数据统计
 */
public class BookInfoAnalyze {
    private long bookId;// bookId 书籍ID
    private int totalPages;//总页数
    private int currentPage;//当前页
    private int progressType;//进度类型0表示页，1表示章节，2表示百分比
    private int bookType;//书籍类型 -1手动添加书籍，0电子书，1纸质书
    /**
     * An int, so the word count cannot go past Integer.MAX_VALUE.
     */
    private int wordNumber;//总字数

    //从数据库获取
    int readDays = 0;// 累计阅读天数
    int totalReadTimes = 0;// 总阅读次数
    int totalReadPages = 0;// 总阅读页数

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getProgressType() {
        return progressType;
    }

    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getWordNumber() {
        return wordNumber;
    }

    public void setWordNumber(int wordNumber) {
        this.wordNumber = wordNumber;
    }

    public int getReadDays() {
        return readDays;
    }

    public void setReadDays(int readDays) {
        this.readDays = readDays;
    }

    public int getTotalReadTimes() {
        return totalReadTimes;
    }

    public void setTotalReadTimes(int totalReadTimes) {
        this.totalReadTimes = totalReadTimes;
    }

    public int getTotalReadPages() {
        return totalReadPages;
    }

    public void setTotalReadPages(int totalReadPages) {
        this.totalReadPages = totalReadPages;
    }

    public long getBookId() {
        return bookId;
    }

    /**
     * The id is a long while all other values here are int.
     */
    public void setBookId(long bookId) {
        this.bookId = bookId;
    }
}
