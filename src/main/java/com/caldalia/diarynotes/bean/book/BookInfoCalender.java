/*
 * Calendar-report data: a list of ReadRecordBean entries and a single progress-type code.
 */
package com.caldalia.diarynotes.bean.book;

import com.caldalia.diarynotes.db.bean.ReadRecordBean;

import java.util.List;

/**
 * 日历报告
 */

public class BookInfoCalender {
    private int progressType;//进度类型0表示页，1表示章节，2表示百分比
    /**
     * Package-private, so same-package classes can reach it directly; the getter returns the list
     * itself, not a copy, and it stays null until set.
     */
    List<ReadRecordBean> readRecordBeans;

    public List<ReadRecordBean> getReadRecordBeans() {
        return readRecordBeans;
    }

    public void setReadRecordBeans(List<ReadRecordBean> readRecordBeans) {
        this.readRecordBeans = readRecordBeans;
    }

    public int getProgressType() {
        return progressType;
    }

    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }
}
