/*
 * Carries one ISBN as a public string field.
 */
package com.caldalia.diarynotes.bean.book.request;

public class ISBNBean {
    public String isbn;
}
