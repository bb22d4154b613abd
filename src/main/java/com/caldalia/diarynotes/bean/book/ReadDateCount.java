/*
 * One row of per-date reading counts: the add_date string, an int times count and a pages value.
 */
package com.caldalia.diarynotes.bean.book;

public class ReadDateCount {
    private String add_date;
    private int times;
    /**
     * A double, so fractional page totals are kept rather than truncated, e.g. 12.5 stays 12.5.
     */
    private double pages;

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public double getPages() {
        return pages;
    }

    public void setPages(double pages) {
        this.pages = pages;
    }
}
