/*
 * Response wrapper whose data exposes activeCode as a public field with no accessor.
 */
package com.caldalia.diarynotes.bean.user;

//激活码
public class CodeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String activeCode;
    }
}
