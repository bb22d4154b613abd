/*
 * Wraps one ScanBookList in its data field, so the list and its total sit under one object.
 */
package com.caldalia.diarynotes.bean.book.scan;

import java.io.Serializable;

public class ScanBookListBean implements Serializable {

    ScanBookList data;

    public ScanBookList getData() {
        return data;
    }

    public void setData(ScanBookList data) {
        this.data = data;
    }
}
