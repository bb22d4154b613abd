/*
 * Splits second counts into hours, minutes and seconds, formats them as clock text and parses
 * clock text back to seconds, and also answers calendar questions (weekday, days in a month,
 * timestamp to text). The string methods build on the int ones, and change combines all three. The
 * single lazily created instance has no fields, so every call depends only on its arguments and
 * the device clock, time zone and locale.
 */
package com.caldalia.diarynotes.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具（单例）：秒数拆成时/分/秒，时间戳转日期字符串
 */
public class TimeUtils {

    private static TimeUtils instance;

    public static TimeUtils getInstance() {
        if (instance == null) {
            instance = new TimeUtils();
        }
        return instance;
    }

    /**
     * 秒数中的整小时数
     */
    public String changeHour(long second) {
        return String.valueOf(changeIntHour(second));
    }

    /**
     * 秒数去掉整小时后的分钟数
     */
    public String changeMin(long second) {
        return String.valueOf(changeIntMin(second));
    }

    /**
     * 秒数去掉整分钟后的秒数
     */
    public String changeSec(int second) {
        return String.valueOf(changeIntSecond(second));
    }

    public int changeIntHour(long second) {
        return (int) (second / 3600);
    }

    public int changeIntMin(long second) {
        return (int) (second % 3600 / 60);
    }

    public int changeIntSecond(long second) {
        return (int) (second % 60);
    }

    /**
     * 秒数转成 “HH:mm:ss”；showHour 为 false 且不足一小时时为 “mm:ss”
     */
    public String change(long second, boolean showHour) {
        // 3725 splits into 1 h, 2 min, 5 s and gives "01:02:05"; with showHour false, 125 gives
        // "02:05" while 3725 still gives "01:02:05" because its hour is not 0.
        int hour = changeIntHour(second);
        int min = changeIntMin(second);
        int sec = changeIntSecond(second);
        if (!showHour && hour == 0) {
            return String.format("%02d:%02d", min, sec);
        }
        return String.format("%02d:%02d:%02d", hour, min, sec);
    }

    /**
     * “HH:mm:ss” 转成秒数
     */
    public long formatTurnSecond(String time) {
        String[] parts = time.split(":");
        long second = 0;
        for (String part : parts) {
            // Each part multiplies the running total by 60 before adding, so "01:02:05" gives 3725
            // and "02:05" gives 125; a non-numeric part throws NumberFormatException.
            second = second * 60 + Long.parseLong(part.trim());
        }
        return second;
    }

    /**
     * 日期（yyyy-MM-dd）是星期几，1 为星期日，7 为星期六（Calendar.DAY_OF_WEEK）
     */
    public int getDayofWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails the calendar keeps the current time, so today's weekday is
            // returned.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 某年某月（1-12）的天数
     */
    public int getMonthOfDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, and month - 1 converts to Calendar's 0-based
        // months; a leap-year February gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 毫秒时间戳转成 “yyyy-MM-dd HH:mm:ss”
     */
    public String getStrTime(long time) {
        // The pattern uses the device's default time zone and locale, so the same millisecond
        // value prints differently across zones.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public String getStrTime(String time) {
        // The string must hold a decimal millisecond count, otherwise parseLong throws
        // NumberFormatException.
        return getStrTime(Long.parseLong(time));
    }
}
