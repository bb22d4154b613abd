package com.caldalia.diarynotes.bean.home;

/**
 * One cell of a month calendar: year, month (1-based) and day, and its type (0 a day of the
 * month, 1 a padding cell before the first day).
 */
public class DayBean {
    private int year;
    private int month;
    private int day;
    private int type;

    public DayBean() {
    }

    public DayBean(int year, int month, int day, int type) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.type = type;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
