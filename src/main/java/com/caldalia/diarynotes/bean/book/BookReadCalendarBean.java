/*
 * Pairs the yyyyMM string with the yyyyMMdd string array; the constructor and setter store the
 * array reference itself, so later changes the caller makes to that array appear here.
 */
package com.caldalia.diarynotes.bean.book;

public class BookReadCalendarBean {
    private String yyyyMM;
    private String[] yyyyMMdd;

    public BookReadCalendarBean(String yyyyMM, String[] yyyyMMdd) {
        this.yyyyMM = yyyyMM;
        this.yyyyMMdd = yyyyMMdd;
    }

    public String getYyyyMM() {
        return yyyyMM;
    }

    public void setYyyyMM(String yyyyMM) {
        this.yyyyMM = yyyyMM;
    }

    public String[] getYyyyMMdd() {
        return yyyyMMdd;
    }

    public void setYyyyMMdd(String[] yyyyMMdd) {
        this.yyyyMMdd = yyyyMMdd;
    }
}
