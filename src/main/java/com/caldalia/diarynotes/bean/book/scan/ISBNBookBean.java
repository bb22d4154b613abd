/*
 * Wraps one ISBNBook in its data field; both this class and ISBNBook are Serializable.
 */
package com.caldalia.diarynotes.bean.book.scan;

import java.io.Serializable;

public class ISBNBookBean implements Serializable {

    ISBNBook data;


    public ISBNBook getData() {
        return data;
    }

    public void setData(ISBNBook data) {
        this.data = data;
    }
}
