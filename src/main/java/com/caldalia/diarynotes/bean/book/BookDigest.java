/*
 * Serializable record of one book digest: its text and creation time, praise and share counts and
 * flags, the book's name, image, ISBN and author, and an attached UserInfo.
 */
package com.caldalia.diarynotes.bean.book;

import com.caldalia.module.login.user.UserInfo;

import java.io.Serializable;

/**
 * 书籍摘要
 */
public class BookDigest implements Serializable {

    /**
     * Fixed serialVersionUID, so serialized forms stay compatible while it is left unchanged.
     */
    private static final long serialVersionUID = 421524320337287408L;
    public int id;
    public int isPraised;//是否点赞  (1：点赞 0：未点赞) isPraised
    public int isShared;
    public String digestContent;
    public String createTime;
    public int praiseNum;//点赞数 praiseNum
    public int shareNum;
    public String bookName;
    public String bookImage;
    public String isbn;
    public String bookAuthor;
    public UserInfo userInfo;

}
