/*
 * Carries a book name plus start and count, all as public strings.
 */
package com.caldalia.diarynotes.bean.book.request;

public class BookSearchBean {

    public String bookName;
    public String start;
    public String count;
}
