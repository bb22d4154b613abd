/*
 * Serializable holder of reading totals for one book category, with the same six counters as the
 * library-wide result plus chart data.
 */
package com.caldalia.diarynotes.result;

import com.github.mikephil.charting.data.LineData;

import java.io.Serializable;

/**
 * @descriPtion: 书籍分类数据分析
 */
public class BookAnalysisTypeDataResult implements Serializable {
    private static final long serialVersionUID = -6258886947892249847L;

    public int typeDay;//阅读总天数
    public int typeInterval;//累计阅读间隔
    public int typeAvgInterval;//日均阅读间隔
    public int typeTotalBook;//书籍总数
    public int typeTotalReaded;//看完书籍数
    public int typeTotalReadNote;//有阅读笔记数
    /**
     * Being transient, this is skipped during serialization and comes back null after
     * deserialization, so it has to be rebuilt before use.
     */
    public transient LineData lineData;//本周期的折线数据

    public boolean isSuccess;
}
