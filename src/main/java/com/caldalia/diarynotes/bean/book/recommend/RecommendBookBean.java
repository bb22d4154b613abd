/*
 * Wraps one RecommendList in its data field, with a plain getter and setter.
 */
package com.caldalia.diarynotes.bean.book.recommend;

//推荐书籍
public class RecommendBookBean {

    RecommendList data;


    public RecommendList getData() {
        return data;
    }

    public void setData(RecommendList data) {
        this.data = data;
    }
}
