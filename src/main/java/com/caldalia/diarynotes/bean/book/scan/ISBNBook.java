/*
 * Holds one ISBNBookInfo in a private field, behind a plain getter and setter; the class is
 * Serializable.
 */
package com.caldalia.diarynotes.bean.book.scan;

import java.io.Serializable;

public class ISBNBook implements Serializable {

    private ISBNBookInfo bookInfo;//	对象	书籍信息

    public ISBNBookInfo getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(ISBNBookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }
}
