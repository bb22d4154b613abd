/*
 * Serializable data of one recommended book, carrying the recommender's UserInfo. Only the praise
 * count and the praise flag have setters, so those two are the only values that can change after
 * the object is filled.
 */
package com.caldalia.diarynotes.bean.book.recommend;

import com.caldalia.module.login.user.UserInfo;

import java.io.Serializable;

//推荐的书
public class RecommendBean implements Serializable {

    private int id;
    private String bookName;
    private String bookAuthor;
    private String bookImage;
    private String recommendWord;
    private int praiseNum;
    //1 已点赞
    private int isPraised;
    private UserInfo userInfo;

    public int getId() {
        return id;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getBookImage() {
        return bookImage;
    }

    public String getRecommendWord() {
        return recommendWord;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * No bounds check: any int is stored, including a negative count.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
