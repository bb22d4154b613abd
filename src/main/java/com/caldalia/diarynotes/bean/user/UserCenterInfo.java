package com.caldalia.diarynotes.bean.user;

/**
 * One entry of the "mine" menu, read from assets/user_center.json. type is the action the
 * fragment runs for it (0 sync ... 8 Q&A).
 */
public class UserCenterInfo {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
