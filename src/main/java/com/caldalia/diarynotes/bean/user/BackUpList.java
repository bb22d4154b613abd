/*
 * Holds a list of UserBackUp entries on top of BaseBean. The list is a public field and is also
 * reachable through its getter and setter.
 */
package com.caldalia.diarynotes.bean.user;

import com.caldalia.diarynotes.ui.base.BaseBean;

import java.util.List;

public class BackUpList extends BaseBean {
    public List<UserBackUp> userBackUpList;

    public List<UserBackUp> getUserBackUpList() {
        return userBackUpList;
    }

    public void setUserBackUpList(List<UserBackUp> userBackUpList) {
        this.userBackUpList = userBackUpList;
    }
}
