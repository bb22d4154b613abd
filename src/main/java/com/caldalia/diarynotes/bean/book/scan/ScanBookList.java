/*
 * Holds a list of ScanBook entries and an int total, each with a getter and setter. The total is
 * stored on its own, so nothing here keeps it equal to the list size.
 */
package com.caldalia.diarynotes.bean.book.scan;

import java.io.Serializable;
import java.util.List;

public class ScanBookList implements Serializable {


    private List<ScanBook> bookSimpleList;//bookSimpleList	数组	书籍列表
    private int total;//	number	总数

    public List<ScanBook> getBookSimpleList() {
        return bookSimpleList;
    }

    public void setBookSimpleList(List<ScanBook> bookSimpleList) {
        this.bookSimpleList = bookSimpleList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
