package com.caldalia.diarynotes.bean.book.scan;

import java.io.Serializable;

/**
 * One book as the ISBN lookup returns it (bookInfo of ISBNBook). Every field is text, pubdate as
 * "yyyy-MM" or "yyyy-MM-dd"; it travels in Intents, so it is Serializable.
 */
public class ISBNBookInfo implements Serializable {

    private String title;//	字符串	书名
    private String author;//	字符串	作者
    private String publisher;//	字符串	出版社
    private String pubdate;//	字符串	出版时间
    private String isbn;//	字符串	书号
    private String price;//	字符串	价格
    private String image;//	字符串	封面地址
    private String translator;//	字符串	译者

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getTranslator() {
        return translator;
    }
}
