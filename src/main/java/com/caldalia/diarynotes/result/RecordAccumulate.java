/*
 * Serializable per-day reading total: the date as year, month, day and string, plus minutes read.
 */
package com.caldalia.diarynotes.result;

import java.io.Serializable;

public class RecordAccumulate implements Serializable {
    private static final long serialVersionUID = -5841663553481493583L;

    public int year;//年
    public int month;//月
    public int day;//日
    public String date;//日期字符串
    public int totalMinutes;//阅读时长 分钟
}
