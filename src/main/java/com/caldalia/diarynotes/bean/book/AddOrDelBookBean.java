/*
 * Carries a position and a read-status string; there is no constructor, so they start at 0 and
 * null until their setters run.
 */
package com.caldalia.diarynotes.bean.book;

public class AddOrDelBookBean {
    /*
     * 更改书签状态
     * */
    private int position;
    /**
     * Read status is kept as a string, not a numeric code.
     */
    private String readStatus;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
