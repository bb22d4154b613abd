package com.caldalia.diarynotes.bean.book;

/**
 * 图表报告
 */
public class BookInfoLine {
}
