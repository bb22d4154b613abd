/*
 * Wraps one ScanBook in a private data field, behind a plain getter and setter.
 */
package com.caldalia.diarynotes.bean.book.scan;

import java.io.Serializable;

public class ScanBookBean implements Serializable {

    private ScanBook data;


    public ScanBook getData() {
        return data;
    }

    public void setData(ScanBook data) {
        this.data = data;
    }
}
