package com.caldalia.diarynotes.bean.book.scan;

import java.io.Serializable;

/**
 * One row of the search by name (bookSimpleList of ScanBookList). It travels in Intents, so it is
 * Serializable.
 */
public class ScanBook implements Serializable {

    private String title;//	字符串	书名
    private String author;//	字符串	作者
    private String publisher;//	字符串	出版社
    private String isbn;//	字符串	书号
    private String image;//	字符串	封面地址

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getImage() {
        return image;
    }
}
