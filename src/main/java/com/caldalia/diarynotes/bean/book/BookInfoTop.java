package com.caldalia.diarynotes.bean.book;

/**
 * Header row of the book detail list (BookTopProvider): cover, name, author, publisher, publish
 * date, ISBN and read status.
 */
public class BookInfoTop {
    private String coverUrl;
    private String bookName;
    private String author;
    private String publisher;
    private String publishDate;
    private String isbn;
    private int readStatus;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getIsbn() {
        return isbn;
    }

    public int getReadStatus() {
        return readStatus;
    }
}
