/*
 * Serializable detail result for one book: three reading counters that start at zero, the book's
 * base record, and lists of its reading records and notes. Both lists stay null until assigned, so
 * check them before iterating.
 */
package com.caldalia.diarynotes.result;

import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;

import java.io.Serializable;
import java.util.List;

/**
 * @descriPtion: 书籍详情数据
 */
public class BookInfoDataResult implements Serializable {
    private static final long serialVersionUID = -7476459250021226762L;
    public int readDays = 0;//书籍阅读天数;
    public int totalReadIntervals = 0;//真实累计阅读间隔;
    public int totalReadTimes = 0;//累计阅读时长;
    public BookInfoBean bookInfoBean;//书籍基础数据
    public List<ReadRecordBean> readRecordBeanList;//书籍阅读数据记录数组
    public List<RecordNoteBean> recordNoteBeanList;//阅读笔记数组

    public boolean isSuccess;
}
