/*
 * Wraps one BackUpList in a public data field, also exposed by a getter and setter.
 */
package com.caldalia.diarynotes.bean.user;

//云端备份  包括上传列表和恢复数据
public class BackUpListBean {
    public BackUpList data;

    public BackUpList getData() {
        return data;
    }

    public void setData(BackUpList data) {
        this.data = data;
    }
}
