/*
 * Holds a list of RecommendBean entries and an int hasMore value, each with a plain getter and
 * setter. The class is Serializable, so the pair can travel as one object.
 */
package com.caldalia.diarynotes.bean.book.recommend;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendList implements Serializable {
    int hasMore;
    ArrayList<RecommendBean> recommendBookList;

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<RecommendBean> getRecommendBookList() {
        return recommendBookList;
    }

    public void setRecommendBookList(ArrayList<RecommendBean> recommendBookList) {
        this.recommendBookList = recommendBookList;
    }
}
