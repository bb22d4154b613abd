/*
 * Pairs a book id with a BookInfoBean holding its read info; both come only from setters, so
 * readInfo is null and bookId 0 until then.
 */
package com.caldalia.diarynotes.bean.book;

import com.caldalia.diarynotes.db.bean.BookInfoBean;

public class BookInfoButton {

    private BookInfoBean readInfo;
    private long bookId;// bookId 书籍ID

    public BookInfoBean getReadInfo() {
        return readInfo;
    }

    public void setReadInfo(BookInfoBean readInfo) {
        this.readInfo = readInfo;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }
}
