/*
 * Serializable holder of reading totals across the whole library: six public int counters plus an
 * isSuccess flag, with no behaviour of its own.
 */
package com.caldalia.diarynotes.result;

import java.io.Serializable;

/**
 * @descriPtion: 书籍分析数据
 */
public class BookAnalysisDataResult implements Serializable {
    private static final long serialVersionUID = -7936072654660540886L;

    public int totalDay;//阅读总天数
    public int totalInterval;//累计阅读间隔
    public int dayAvgInterval;//日均阅读间隔
    public int totalBook;//书籍总数
    public int totalReaded;//看完书籍数
    public int totalReadNote;//有阅读笔记数

    public boolean isSuccess;
}
