package com.caldalia.diarynotes.bean.home;

import java.util.List;

/**
 * One month of the reading calendar: the month (1-based) and its cells.
 */
public class SCMonthBean {
    private int month;
    private List<DayBean> list;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<DayBean> getList() {
        return list;
    }

    public void setList(List<DayBean> list) {
        this.list = list;
    }
}
