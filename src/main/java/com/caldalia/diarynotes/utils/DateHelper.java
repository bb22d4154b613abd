/*
 * Turns dates into display strings and computes recurring dates. getDateString parses a
 * "yyyy-MM-dd HH:mm:ss" string and renders one field chosen by index, using getDayOfWeekString and
 * getDaXie for Chinese weekday and numeral words. makeDateString, converToDate and converToString
 * move between yyyy-MM-dd strings and Date. nowDate, createNewDate and millisecondInterval measure
 * against today's local midnight, and dayInterval turns a millisecond span into days.
 */
package com.caldalia.diarynotes.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化工具类，可将日期格式化为汉字信息
 */
public class DateHelper {
    /**
     * 日期格式
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat sMemoShowDateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm");

    /**
     * 根据星期序号（0为周日）返回汉字
     */
    public static String getDayOfWeekString(int nWeek) {
        String sWeek;
        // Values outside 0 to 6 give an empty string.
        switch (nWeek) {
            case 0:
                sWeek = "周日";
                break;
            case 1:
                sWeek = "周一";
                break;
            case 2:
                sWeek = "周二";
                break;
            case 3:
                sWeek = "周三";
                break;
            case 4:
                sWeek = "周四";
                break;
            case 5:
                sWeek = "周五";
                break;
            case 6:
                sWeek = "周六";
                break;
            default:
                sWeek = "";
        }
        return sWeek;
    }

    /**
     * 将0-12的数字转为汉字
     */
    public static String getDaXie(int nNumOfUnit) {
        String sNum;
        // Values outside 0 to 12 give an empty string; for example, month 11 maps to 十一.
        switch (nNumOfUnit) {
            case 0:
                sNum = "零";
                break;
            case 1:
                sNum = "一";
                break;
            case 2:
                sNum = "二";
                break;
            case 3:
                sNum = "三";
                break;
            case 4:
                sNum = "四";
                break;
            case 5:
                sNum = "五";
                break;
            case 6:
                sNum = "六";
                break;
            case 7:
                sNum = "七";
                break;
            case 8:
                sNum = "八";
                break;
            case 9:
                sNum = "九";
                break;
            case 10:
                sNum = "十";
                break;
            case 11:
                sNum = "十一";
                break;
            case 12:
                sNum = "十二";
                break;
            default:
                sNum = "";
        }
        return sNum;
    }

    /**
     * 将日期格式化为汉字信息
     */
    public static String getDateString(String date, int index) {
        StringBuilder sb = new StringBuilder();
        try {
            // Input that does not match the default format throws ParseException and the method
            // returns the empty builder; an index outside 0 to 8 also returns "".
            Date date1 = DateHelper.DEFAULT_DATE_FORMAT.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);

            switch (index) {
                case 0:
                    // Calendar numbers Sunday as 1, so subtracting 1 matches the 0-for-Sunday
                    // numbering of getDayOfWeekString.
                    sb.append(getDayOfWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 1));
                    break;
                case 1:
                    sb.append(new SimpleDateFormat("dd").format(date1));
                    break;
                case 2:
                    // MONTH is zero-based, so adding 1 gives the calendar month; the eleventh
                    // month renders as 十一月.
                    sb.append(getDaXie(calendar.get(Calendar.MONTH) + 1)).append("月");
                    break;
                case 3:
                    sb.append(new SimpleDateFormat("HH:mm").format(date1));
                    break;
                case 4:
                    // Each year digit becomes its numeral followed by a space, so the result holds
                    // four numerals and ends with a space.
                    char[] chars = new SimpleDateFormat("yyyy").format(date1).toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        int intValue = Integer.parseInt(String.valueOf(chars[i]));
                        String dateString = getDaXie(intValue);
                        sb.append(dateString).append(" ");
                    }
                    break;
                case 5:
                    sb.append(new SimpleDateFormat("yyyy-MM").format(date1));
                    break;
                case 6:
                    // Uses the same digit mapping as index 4 but with no spaces between digits,
                    // then adds a space and the month word.
                    char[] chars1 = new SimpleDateFormat("yyyy").format(date1).toCharArray();

                    for (int i = 0; i < chars1.length; i++) {
                        int intValue = Integer.parseInt(String.valueOf(chars1[i]));
                        String dateString = getDaXie(intValue);
                        sb.append(dateString);
                    }
                    sb.append(" ").append(getDaXie(calendar.get(Calendar.MONTH) + 1)).append("月");
                    break;
                case 7:
                    sb.append(new SimpleDateFormat("yyyy年MM月dd日").format(date1));
                    break;
                case 8:
                    sb.append(new SimpleDateFormat("yyyy-MM-dd").format(date1));
                    break;
                default:
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 组装年、月、日
     */
    public static String makeDateString(int year, int month, int day) {
        // The year is not padded; month and day get a leading zero below 10, so month 3 and day 7
        // add "-03-07".
        String dateString = year + "";
        if (month < 10) {
            dateString += "-0" + month;
        } else {
            dateString += "-" + month;
        }
        if (day < 10) {
            dateString += "-0" + day;
        } else {
            dateString += "-" + day;
        }
        return dateString;
    }

    /**
     * 转换为Date类型
     *
     * @param date yyyy-MM-dd
     * @return Date
     */
    public static Date converToDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // On a parse failure the current moment, not midnight, is returned.
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * 组装从今天开始新的Date
     * 想要今天之后某月的几号或者今天之后第几次跟今天的事件相同的日期
     *
     * @param date 开始时间
     * @param type 1:根据月份 2:根据年份
     * @return 新的日期Date
     */
    public static Date createNewDate(Date date, int type) {
        // calendar keeps the time of day of date, while nowCalendar is cut to today's midnight, so
        // a target on today's date counts as not yet passed.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Calendar nowCalendar = Calendar.getInstance();
        String strDate = makeDateString(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH) + 1, nowCalendar.get(Calendar.DAY_OF_MONTH));
        // Formatting and reparsing drops the hours, minutes and seconds.
        nowCalendar.setTime(converToDate(strDate));

        // Any type other than 1 or 2 returns date unchanged.
        switch (type) {
            case 1://月度
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // The day is set to 1 before the year and month change, so the old day cannot
                // spill into the next month, and is then clamped to the new month's length. Day 31
                // in a 28-day month gives the 28th. Day 5 when today is the 10th falls before now,
                // so the month advances and the 5th of the next month is returned.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR));
                calendar.set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH));
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                if (calendar.getTimeInMillis() < nowCalendar.getTimeInMillis()) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.add(Calendar.MONTH, 1);
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                break;
            case 2://年度
                // Moves only the year, keeping month, day and time; if that date has already
                // passed this year, it moves on to next year.
                calendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR));
                if (calendar.getTimeInMillis() < nowCalendar.getTimeInMillis()) {
                    calendar.add(Calendar.YEAR, 1);
                }
                break;
        }
        return calendar.getTime();

    }
    /**
     * 获取当天日期，返回Date类型
     *
     * @return Date
     */
    public static Date nowDate() {
        try {
            // The round trip through yyyy-MM-dd gives today at local midnight; null comes back
            // only if that throws.
            return converToDate(converToString(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
    /**
     * 转换为日期字符串类型
     *
     * @param date Date型
     * @return String
     */
    public static String converToString(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = simpleDateFormat.format(date);
        return dateString;
    }

    /**
     * 计算距离当天的毫秒数
     *
     * @return 毫秒值
     */
    public static long millisecondInterval(Date date2) {
        try {
            Date date1 = nowDate();
            // The result is positive when date2 lies after today's midnight; a null date2 throws
            // inside the try and yields 0.
            return date2.getTime() - date1.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取间隔天数
     *
     * @param time 时间间隔毫秒值
     * @return 天数
     */
    public static int dayInterval(long time) {
        // Integer division truncates toward zero: 1.5 days of milliseconds gives 1, and -1.5 days
        // gives -1. The divisor 86400000 fits in an int.
        int day = (int) (time / (1000 * 60 * 60 * 24));
        return day;
    }
}
