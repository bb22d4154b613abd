/*
 * Holds a list of UserCenterInfo entries, which stays null until setList is called.
 */
package com.caldalia.diarynotes.bean.user;

import java.util.List;

public class UserCenterList {
    private List<UserCenterInfo> list;

    public List<UserCenterInfo> getList() {
        return list;
    }

    public void setList(List<UserCenterInfo> list) {
        this.list = list;
    }
}
