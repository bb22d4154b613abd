/*
 * Static date and duration helpers. They provide a set of shared SimpleDateFormat patterns and
 * format epoch milliseconds through them. They also turn second and minute counts into clock text
 * or Chinese hour/minute text, give day offsets from today as yyyyMMdd strings, re-render parsed
 * date strings by a type code, and compute whole-day differences between timestamps. The date-only
 * methods chain converToString into converToDate, so nowDate yields today at local midnight, which
 * millisecondInterval subtracts from.
 */
package com.caldalia.diarynotes.ui.activity.time;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * Fixed millisecond spans. MONTH_Millis is 30 days (30 × 86400000) and YEAR_Millis is 365
     * days, so neither follows real month lengths or leap years.
     */
    public final static long HALF_HOUR_Millis = 1800000L;       // 半小时
    public final static long HOUR_Millis = 3600000L;            // 1小时
    public final static long DAY_Millis = 86400000L;           // 1天
    public final static long MONTH_Millis = 2592000000L;       // 1月
    public final static long YEAR_Millis = 31536000000L;       // 1年

    /**
     * date format
     */
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT =
            new SimpleDateFormat("yyyy.MM.dd");
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_1 =
            new SimpleDateFormat("MM/dd HH:mm");
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_2 =
            new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_3 =
            new SimpleDateFormat("MM月dd日");
    /**
     * getPassDate and getFetureDate produce strings in this yyyyMMdd layout, and the first
     * getDateString overload parses it, so their strings can be passed straight back in.
     */
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_4 =
            new SimpleDateFormat("yyyyMMdd");

    public final static SimpleDateFormat DATE_FORMAT_DATE_1 =
            new SimpleDateFormat("HH:mm");
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_5 =
            new SimpleDateFormat("yyyy年MM月dd日");
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_6 =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_7 =
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_8 =
            new SimpleDateFormat("yyyyMMdd_HH:mm:ss");

    /**
     * Throws rather than returning, so the class cannot be instantiated even through reflection;
     * every member is static.
     */
    private TimeUtils() {
        throw new AssertionError();
    }

    /**
     * Uses the format's own time zone and locale, which for the shared fields are the JVM defaults
     * when the class loads.
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }


    /**
     * 秒转换成时间 时：分：秒
     *
     * @param second 秒数
     */
    public static String getFormatTime(long second) {
        // Hours are not capped at 24, and minutes come from the remainder within the hour.
        // Example: 3725 s gives h=1, m=2, s=5 and returns 01:02:05, while 125 s gives h=0 and
        // returns 02:05 with no hour field.
        long h = second / (60 * 60);
        long m = (second % (60 * 60)) / 60;
        long s = (second % 60);
        // Prefixing 00 and keeping the last two characters zero-pads to two digits, so 5 becomes
        // 005 and then 05. A value of 100 or more keeps only its last two digits, so 100 hours
        // prints as 00.
        String strs = "00" + s;
        strs = strs.substring(strs.length() - 2);
        String strm = "00" + m;
        strm = strm.substring(strm.length() - 2);
        String strh = "00" + h;
        strh = strh.substring(strh.length() - 2);
        if (h > 0) {
            return (strh + ":" + strm + ":" + strs);
        } else {
            return (strm + ":" + strs);
        }
    }


    public static String getPassDate(int passdays) {

        Calendar calendar = Calendar.getInstance();
        // An out-of-range DAY_OF_YEAR is rolled into another year by the default lenient Calendar,
        // so day 3 minus 5 gives day -2, which lands in late December of the previous year. The
        // current time of day is kept, and a negative passdays moves forward.
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.set(Calendar.DAY_OF_YEAR, day - passdays);
        Date time = calendar.getTime();
        return DEFAULT_DATE_FORMAT_4.format(time);
    }

    /**
     * Mirror of getPassDate that moves forward; a sum past the year's last day rolls into the next
     * year the same way.
     */
    public static String getFetureDate(int countdays) {

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.set(Calendar.DAY_OF_YEAR, day + countdays);
        Date time = calendar.getTime();
        return DEFAULT_DATE_FORMAT_4.format(time);
    }

    /**
     * Expects 0 for Sunday through 6 for Saturday, which is Calendar.DAY_OF_WEEK minus 1 as the
     * getDateString methods pass it; any other value yields an empty string.
     */
    public static String getDayOfWeekString(int day) {
        switch (day) {
            case 0:
                return "周日";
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
            default:
                return "";
        }
    }

    /**
     * Parses a yyyyMMdd string and renders it by type: 0 is the weekday name, 1 is MM/dd, 2 is the
     * month with 月, 3 is the day of month, 4 is month then year, and 5 is month and day. An
     * unparsable input (after printing the stack trace) or a type outside 0–5 returns an empty
     * string.
     */
    public static String getDateString(String inputDate, int type) {
        StringBuilder outDate = new StringBuilder();
        try {
            Date date = DEFAULT_DATE_FORMAT_4.parse(inputDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (type) {
                case 0:
                    outDate.append(getDayOfWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 1));
                    break;
                case 1:
                    SimpleDateFormat format1 = new SimpleDateFormat("MM/dd");
                    outDate.append(format1.format(date));
                    break;
                case 2:
                    SimpleDateFormat format2 = new SimpleDateFormat("MM月");
                    outDate.append(format2.format(date));
                    break;
                case 3:
                    SimpleDateFormat format3 = new SimpleDateFormat("dd");
                    outDate.append(format3.format(date));
                    break;
                case 4:
                    SimpleDateFormat format4 = new SimpleDateFormat("MM月yyyy");
                    outDate.append(format4.format(date));
                    break;
                case 5:
                    SimpleDateFormat format5 = new SimpleDateFormat("MM月dd日");
                    outDate.append(format5.format(date));
                    break;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outDate.toString();
    }

    /**
     * Same type codes as the overload above, but the caller supplies the parsing format, which
     * must match inputDate's layout; a parse failure still returns an empty string.
     */
    public static String getDateString(SimpleDateFormat inputFormator, String inputDate, int type) {
        StringBuilder outDate = new StringBuilder();
        try {
            Date date = inputFormator.parse(inputDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (type) {
                case 0:
                    outDate.append(getDayOfWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 1));
                    break;
                case 1:
                    SimpleDateFormat format1 = new SimpleDateFormat("MM/dd");
                    outDate.append(format1.format(date));
                    break;
                case 2:
                    SimpleDateFormat format2 = new SimpleDateFormat("MM月");
                    outDate.append(format2.format(date));
                    break;
                case 3:
                    SimpleDateFormat format3 = new SimpleDateFormat("dd");
                    outDate.append(format3.format(date));
                    break;
                case 4:
                    SimpleDateFormat format4 = new SimpleDateFormat("MM月yyyy");
                    outDate.append(format4.format(date));
                    break;
                case 5:
                    SimpleDateFormat format5 = new SimpleDateFormat("MM月dd日");
                    outDate.append(format5.format(date));
                    break;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outDate.toString();
    }

    /**
     * Builds Chinese hour/minute text and omits a zero part: 125 gives 2小时5分钟, 120 gives 2小时, 5
     * gives 5分钟. A count of 0 or any negative count gives 0分钟, because neither part is positive.
     */
    public static String getHourMiniteString(int minutes) {
        int Hour = minutes / 60;
        int Minite = minutes % 60;
        String HourMinite = "";
        if (Hour > 0) {
            HourMinite = Hour + "小时";
        }
        if (Minite > 0) {
            HourMinite = HourMinite + Minite + "分钟";
        }
        if (HourMinite.length() == 0) {
            HourMinite = "0分钟";
        }
        return HourMinite;
    }

    public static String getHour(int minutes) {

        // Hours with one decimal, rounded half up: 100 minutes is 1.666… and becomes 1.7, and 60
        // becomes 1.0. The double is appended to an empty string to turn it into text.
        return new BigDecimal(minutes / 60.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "";

    }

    public static String getHourMiniteTime(long time) {
        // DateFormat.format accepts a Number as epoch milliseconds, so the boxed long prints as
        // HH:mm in the default time zone.
        String HourMinit = DATE_FORMAT_DATE_1.format(time);

        return HourMinit;
    }


    /**
     * 根据时间戳获取时间间隔
     */
    public static int getDaySpace(long start, long end) {
        long space = 0;
        try {
            // The result is positive when start is later than end. Long division truncates toward
            // zero, so 47 hours gives 1 and minus 47 hours gives -1.
            space = (start - end) / (HOUR_Millis * 24);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Goes through a string to reach an int; a day count outside int range makes parseInt
        // throw NumberFormatException, which this method does not catch.
        return Integer.parseInt(String.valueOf(space));
    }

    /**
     * 将字符串转为日期
     *
     * @param user_time yyyy-MM-dd 格式的日期字符串
     */

    public static Date converToDate(String user_time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            // On a parse failure this prints the stack trace and returns the current moment, time
            // of day included, rather than null.
            d = format.parse(user_time);

        } catch (ParseException e) {
            e.printStackTrace();
            d = new Date();
        }

        return d;

    }

    public static String converToString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    public static Date nowDate() {
        try {
            /**
             * 获取当前系统时间，格式化转换年-月-日
             */
            Date date = new Date();
            // Formatting to yyyy-MM-dd and parsing back drops the time, yielding today at 00:00 in
            // the default zone; null comes back only if that round trip throws.
            return converToDate(converToString(date));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取时间间隔
     */
    public static long millisecondInterval(Date date) {

        try {
            Date nowDate = nowDate();
            // Measured from today's midnight, so a later time today is positive. A null date
            // throws inside the try, and the method then returns 0.
            return date.getTime() - nowDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * 获取时间间隔天数
     *
     * @param millisecond 毫秒值
     */
    public static int dayInterval(long millisecond) {
        // Whole days truncated toward zero, so 36 hours of milliseconds gives 1; the int cast
        // wraps any value beyond int range.
        return (int) (millisecond / (24 * HOUR_Millis));
    }

}
