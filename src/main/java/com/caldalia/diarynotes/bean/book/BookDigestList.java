/*
 * Serializable page of digests: a list of BookDigest entries plus an int hasMore value.
 */
package com.caldalia.diarynotes.bean.book;

import java.io.Serializable;
import java.util.ArrayList;

public class BookDigestList implements Serializable {
    private static final long serialVersionUID = -7298711043464654767L;

    /**
     * Stored as an int, not a boolean; the getter returns it as stored and callers interpret it.
     */
    int hasMore;
    ArrayList<BookDigest> recommendBookList;

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Returns the held list itself, not a copy, so edits by the caller change this object; null if
     * never set.
     */
    public ArrayList<BookDigest> getRecommendBookList() {
        return recommendBookList;
    }

    public void setRecommendBookList(ArrayList<BookDigest> recommendBookList) {
        this.recommendBookList = recommendBookList;
    }
}
