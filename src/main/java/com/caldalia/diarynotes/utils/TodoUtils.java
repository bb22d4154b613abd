/*
 * Converts between date strings and Date values and measures gaps between dates. Most methods
 * parse with the shared SDF pattern of year, month and day. converToString and stringToDate use a
 * separate year-month-day-time pattern, so strings from one pair cannot be read by the other.
 * Parse failures are caught and printed, and the method then returns a fallback: zero for the gap
 * methods, an empty string for getDateString, and the current time for getDate and stringToDate.
 */
package com.caldalia.diarynotes.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TodoUtils {

    /**
     * Weekday names in Monday-first order, so index 0 is Monday. This differs from
     * getDayOfWeekString, where 0 is Sunday.
     */
    public static final String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Single-character weekday labels in the same Monday-first order as weeks.
     */
    public static final String[] showWeeks = {"一", "二", "三", "四", "五", "六", "日"};

    public static final String FORMATE_DATE = "yyyy年MM月dd日";

    /**
     * Shared by all the SDF-based methods below, so every string passed to them must match
     * FORMATE_DATE exactly.
     */
    public static final SimpleDateFormat SDF = new SimpleDateFormat(FORMATE_DATE);
    public static final SimpleDateFormat SDF_HM = new SimpleDateFormat("HH:mm");


    /**
     * Returns the month of date1 minus the month of date2, counted across years and ignoring the
     * day. For example, the last day of March and the first day of January in the same year give 2
     * + 12 × 0 − 0 = 2.
     */
    public static int getMonthSpace(String date1, String date2) {
        int result = 0;
        try {
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.setTime(SDF.parse(date1));
            c2.setTime(SDF.parse(date2));
            result = c1.get(Calendar.MONTH) + (12 * (c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR))) - c2.get(Calendar.MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 when either string is empty or fails to parse.
     */
    public static int getDaySpace(String startDate, String endDate) {
        long day = 0;
        try {
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(SDF.parse(startDate));
                long time1 = cal1.getTimeInMillis();
                cal1.setTime(SDF.parse(endDate));
                long time2 = cal1.getTimeInMillis();
                // The result is startDate minus endDate in whole days, positive when startDate is
                // later. The quotient is rounded, so a daylight-saving hour does not change it.
                day = Math.round((double) (time1 - time2) / 86400000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The long is narrowed through its decimal text. Because this line sits outside the try, a
        // value outside the int range throws NumberFormatException to the caller.
        return Integer.parseInt(String.valueOf(day));

    }



    /**
     * Returns date1 minus date2 in whole minutes. Integer division truncates toward zero, so 90
     * seconds gives 1 and minus 90 seconds gives −1.
     */
    public static int getMiniteSpace(Date date1, Date date2){
        long minute = 0;
        try {
            Calendar compareCal = Calendar.getInstance();
            compareCal.setTime(date1);
            long compareTime = compareCal.getTimeInMillis();

            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime(date2);
            long now_time = nowCal.getTimeInMillis();

            minute = (compareTime - now_time) / (60 * 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.parseInt(String.valueOf(minute));

    }


    /**
     * Returns stardDate1 minus stardDate2 in weeks, or 0 when either string is empty or cannot be
     * parsed.
     */
    public static int getWeekSpace(String stardDate1, String stardDate2) {
        long week = 0;

        try {
            if (!TextUtils.isEmpty(stardDate1) && !TextUtils.isEmpty(stardDate2)) {
                Calendar cal1 = Calendar.getInstance();
                Calendar cal2 = Calendar.getInstance();
                cal1.setTime(SDF.parse(stardDate1));
                cal2.setTime(SDF.parse(stardDate2));
                // 设置星期一为一周开始的第一天
                cal1.setFirstDayOfWeek(Calendar.MONDAY);
                cal2.setFirstDayOfWeek(Calendar.MONDAY);
                cal1.set(Calendar.DAY_OF_WEEK, 0);
                cal2.set(Calendar.DAY_OF_WEEK, 0);
                long time1 = cal1.getTimeInMillis();
                long time2 = cal2.getTimeInMillis();
                // The divisor of 604,800,000 ms is one week and fits in an int. Rounding the
                // quotient keeps a daylight-saving hour from changing the count.
                week = Math.round((double) (time1 - time2) / (1000 * 60 * 60 * 24 * 7));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.parseInt(String.valueOf(week));
    }

    /**
     * 星期名称，0 为周日，1 为周一，依此类推
     * @param nowDayOfWeek
     * @return
     */
    public static String getDayOfWeekString(int nowDayOfWeek) {

        // Values outside 0 to 6 fall through to the default label.
        switch (nowDayOfWeek) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            case 0:
                return "周日";
            default:
                return "未知";
        }

    }

    /**
     * Formats an SDF date string according to byType: 0 gives the weekday name, 1 month/day with a
     * slash, 2 the month, 3 the day of month, 4 month then year, 5 month and day, and 6 year and
     * month. Any other byType, or a parse failure, yields an empty string.
     */
    public static String getDateString(String byDate, int byType) {
        StringBuilder result = new StringBuilder();
        try {
            Date date = SDF.parse(byDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            switch (byType) {
                case 0:
                    // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 maps
                    // Sunday to 0 and Saturday to 6, matching getDayOfWeekString.
                    result.append(getDayOfWeekString(cal.get(Calendar.DAY_OF_WEEK) - 1));
                    break;
                case 3:
                    result.append(new SimpleDateFormat("dd").format(date));
                    break;
                case 2:
                    result.append(new SimpleDateFormat("MM月").format(date));
                    break;
                case 4:
                    result.append(new SimpleDateFormat("MM月yyyy").format(date));
                    break;
                case 5:
                    result.append(new SimpleDateFormat("MM月dd日").format(date));
                    break;
                case 6:
                    result.append(new SimpleDateFormat("yyyy年MM月").format(date));
                    break;
                case 1:
                    result.append(new SimpleDateFormat("MM/dd").format(date));
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result.toString();
    }


    /**
     * Falls back to the current time if stringDate does not match SDF.
     */
    public static Date getDate(String stringDate) {
        Date date = new Date();
        try {
            date = SDF.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getDateString(Date date) {
        return SDF.format(date);
    }

    /**
     * Writes the year-month-day-time pattern that stringToDate reads back, precise to the second.
     */
    public static String converToString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * format may be any SimpleDateFormat pattern; an invalid pattern makes the constructor throw
     * IllegalArgumentException.
     */
    public static String converToString(Date date, String format) {
        SimpleDateFormat FORMAT = new SimpleDateFormat(format);
        return FORMAT.format(date);
    }

    public static Date stringToDate(String date) {
        // A null or empty string yields the current time without attempting a parse.
        if (TextUtils.isEmpty(date)) return new Date();
        Date d = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d = format.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }


}
