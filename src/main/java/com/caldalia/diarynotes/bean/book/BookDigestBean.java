/*
 * Wraps one BookDigestList under a data field, which is null until setData is called.
 */
package com.caldalia.diarynotes.bean.book;

/**
 * 书籍摘要
 */
public class BookDigestBean {
    BookDigestList data;

    public BookDigestList getData() {
        return data;
    }

    public void setData(BookDigestList data) {
        this.data = data;
    }
}
