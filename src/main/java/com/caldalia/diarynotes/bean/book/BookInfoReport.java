/*
 * Data-report holder for one book: total and current page, progress-type and book-type codes, word
 * count, a list of ReadRecordBean records, and counters for read days, read times, read pages and
 * notes. Every field has a plain getter and setter and nothing is derived here, so callers must
 * fill each value themselves. The four counters start at 0 and readRecords stays null until set.
 * It carries the same fields as BookInfoAnalyze except bookId, and adds readRecords and
 * notes_number.
 */
package com.caldalia.diarynotes.bean.book;

import com.caldalia.diarynotes.db.bean.ReadRecordBean;

import java.util.List;

/**
 * 数据报告
 */
public class BookInfoReport {
    private int totalPages;//总页数
    private int currentPage;//当前页
    private int progressType;//进度类型0表示页，1表示章节，2表示百分比
    private int bookType;//书籍类型 -1手动添加书籍，0电子书，1纸质书
    /**
     * getReadRecords returns this same list object, so changes made through it show up here too.
     */
    private List<ReadRecordBean> readRecords;//阅读记录
    private int wordNumber;//总字数

    //从数据库获取
    int readDays = 0;// 累计阅读天数
    int totalReadTimes = 0;// 总阅读次数
    int totalReadPages = 0;// 总阅读页数
    /**
     * Notes count; it has no counterpart in BookInfoAnalyze.
     */
    int notes_number = 0;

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

    public List<ReadRecordBean> getReadRecords() {
        return readRecords;
    }

    public void setReadRecords(List<ReadRecordBean> readRecords) {
        this.readRecords = readRecords;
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

    public int getNotes_number() {
        return notes_number;
    }

    public void setNotes_number(int notes_number) {
        this.notes_number = notes_number;
    }
}
