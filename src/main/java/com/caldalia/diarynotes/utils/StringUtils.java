/*
 * Formats a Date as text by forwarding to DateHelper.converToString.
 */
package com.caldalia.diarynotes.utils;

import java.util.Date;

/**
 * 日期转字符串
 */
public class StringUtils {

    /**
     * yyyy-MM-dd
     */
    public static String converToString(Date date) {
        return DateHelper.converToString(date);
    }
}
