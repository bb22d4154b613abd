/*
 * Wraps one InviteBean in a public data field, also exposed by a getter and setter.
 */
package com.caldalia.diarynotes.bean.user;

public class InviteListBean {
    public InviteBean data;

    public InviteBean getData() {
        return data;
    }

    public void setData(InviteBean data) {
        this.data = data;
    }
}
