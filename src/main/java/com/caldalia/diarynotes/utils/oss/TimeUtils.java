/*
 * Formats, parses and compares times, mostly through static helpers over millisecond values and
 * shared SimpleDateFormat instances. OSSUtils uses DEFAULT_DATE_FORMAT_4 (yyyyMMdd) for the date
 * folder in its keys; getPassDate and getFetureDate produce that same pattern, and the first
 * getDateString parses it. getConciseTime turns an age into a localized phrase taken from string
 * resources. nowDate, millisecondInterval and dayInterval chain together to count whole days from
 * today's local midnight.
 */
package com.caldalia.diarynotes.utils.oss;

import android.content.Context;

import com.caldalia.diarynotes.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * 默认日期、时间格式化
     */
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");

    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_1 = new SimpleDateFormat("MM/dd HH:mm");

    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_2 = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_3 = new SimpleDateFormat("MM月dd日");
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_4 = new SimpleDateFormat("yyyyMMdd");
    public final static SimpleDateFormat DATE_FORMAT_DATE_1 = new SimpleDateFormat("HH:mm");
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_5 = new SimpleDateFormat("yyyy年MM月dd日");
    public final static SimpleDateFormat DEFAULT_DATE_FORMAT_6 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    // 时间单位
    public final static long MONTH_Millis = 2592000000L;
    /**
     * YEAR_Millis is 365 days and MONTH_Millis is 30 days, so the year and month counts are
     * approximate calendar units.
     */
    public final static long YEAR_Millis = 31536000000L;
    public final static long DAY_Millis = 86400000L;
    public final static long HOUR_Millis = 3600000L;
    public final static long HALF_HOUR_Millis = 1800000L;

    private TimeUtils() {
        // Throwing here, rather than only hiding the constructor, also blocks instantiation
        // through reflection.
        throw new AssertionError();
    }

    /**
     * 格式化时间
     *
     * @param millis 毫秒
     * @param simpleDateFormat 时间格式
     * @return
     */
    public static String getTime(final long millis, final SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * 格式化时间(yyyy.MM.dd)
     *
     * @param millis
     * @return
     */
    public static String getTime(final long millis) {
        return getTime(millis, DEFAULT_DATE_FORMAT);
    }

    /**
     * 获取简洁的时间描述
     *
     * @param createTime
     * @return
     */
    public static String getConciseTime(final long createTime,final long nowTime, final Context context) {
        if (context == null) {
            return "";
        }
        // A negative gap, which happens when createTime is after nowTime, falls through every
        // branch to just_now.
        long lGapTime = nowTime - createTime;
        // 判断是否刚刚之前
        if (lGapTime >= YEAR_Millis) {   // 一年以前
            // The checks run from the largest unit down and each count is truncated. A 45-day gap
            // fails the year test and gives 1 month; a gap of 3 days and 5 hours gives 3 days.
            return context.getString(R.string.before_year,(int) (lGapTime/YEAR_Millis));
        } else if (lGapTime >= MONTH_Millis) {   // 一月以前
            return context.getString(R.string.before_month,(int) (lGapTime/MONTH_Millis));
        } else if (lGapTime >= DAY_Millis) {   // 一天以前
            return context.getString(R.string.before_day,(int) (lGapTime/DAY_Millis));
        } else if (lGapTime >= HOUR_Millis) {   // 一小时以前
            return context.getString(R.string.before_hour,(int) (lGapTime/HOUR_Millis));
        }else if(lGapTime >= HALF_HOUR_Millis){ // 半小时以前
            // Between 30 and 59 minutes a fixed phrase is shown with no count; anything under 30
            // minutes counts as just now.
            return context.getString(R.string.before_half_hour);
        } else       //刚刚之前
            return context.getString(R.string.just_now);
    }

    public static String getConciseTime(final long createTime,final Context context) {
        // Measures against the device clock at the moment of the call.
        return getConciseTime(createTime,getCurrentTimeInLong(),context);
    }

    /**
     * 获取当前时间
     *
     * @return 当前毫秒值
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前格式化时间
     *
     * @return
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * 获取带格式的当前格式化时间
     *
     * @return
     */
    public static String getCurrentTimeInString(final SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * 获取格式化时间 如  01:02
     *
     * @param second
     * @return
     */
    public static String getFormatTime(long second) {

        // Splits a total number of seconds into parts. For example, 3725 gives hour 1, minute 2
        // and second 5, returned as 01:02:05, while 125 has no hours and returns 02:05.
        long hour = second / 3600;
        // 转换小时
        second = second % 3600;
        // 剩余秒数
        long minute = second / 60;
        // 转换分钟
        second = second % 60;
        // 剩余秒数

        String strSecond = ("00" + second).substring(("00" + second).length() - 2);
        // Prefixing "00" and keeping the last two characters zero-pads each part, so 5 becomes
        // "005" and then "05".
        String strMinute = ("00" + minute).substring(("00" + minute).length() - 2);
        String strHour = ("00" + hour).substring(("00" + hour).length() - 2);
        // Below one hour the hour field is left out entirely.
        if (hour > 0) {
            return strHour + ":" + strMinute + ":" + strSecond;
        }
        return strMinute + ":" + strSecond;
    }

    /**
     * 获取过去days天的日期
     *
     * @param days
     * @return
     */
    public static String getPassDate(int days) {
        Calendar calendar = Calendar.getInstance(); // 得到日历
        // Calendar is lenient by default, so a day-of-year below 1 rolls back into the previous
        // year. For example, days = 3 gives the date three days ago in yyyyMMdd.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - days);
        Date calendarDate = calendar.getTime();
        String newDate = DEFAULT_DATE_FORMAT_4.format(calendarDate);
        return newDate;
    }


    /**
     * 获取未来days天的日期
     *
     * @param days
     * @return
     */
    public static String getFetureDate(int days) {
        Calendar calendar = Calendar.getInstance(); // 得到日历
        // Rolls the same way as getPassDate but forward, so going past the end of the year
        // continues into January.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + days);
        Date calendarDate = calendar.getTime();
        String newDate = DEFAULT_DATE_FORMAT_4.format(calendarDate);
        return newDate;
    }


    /**
     * 获得周几
     *
     * @param day 0 表星期日
     * @return
     */
    public static String getDayOfWeekString(int day) {
        // Values 0 to 6 map Sunday through Saturday; any other value gives an empty string.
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
        }
        return "";
    }

    /**
     * 根据type 及 dateStr 获取日期
     * type 0 获取周 ,type 1 获取日期，
     * type 2 获取月份 type3 获取日
     * type 4 获取月份和年
     * type 5 MM月dd日
     *
     * @return
     */
    public static String getDateString(String dateStr, int type) {
        StringBuilder sb = new StringBuilder();
        Date date;
        try {
            // The input must be in yyyyMMdd form; a parse failure is printed and the method
            // returns an empty string.
            date = DEFAULT_DATE_FORMAT_4.parse(dateStr);
            Calendar calendar = Calendar.getInstance(); // 得到日历
            calendar.setTime(date);
            switch (type) {
                case 0: // 获取周
                    // Calendar numbers Sunday as 1, so subtracting 1 lines it up with
                    // getDayOfWeekString, where 0 means Sunday.
                    sb.append(getDayOfWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 1));
                    break;
                case 1:
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
                    sb.append(simpleDateFormat.format(date));
                    break;
                case 2:
                    simpleDateFormat = new SimpleDateFormat("MM月");
                    sb.append(simpleDateFormat.format(date));
                    break;
                case 3:
                    simpleDateFormat = new SimpleDateFormat("dd");
                    sb.append(simpleDateFormat.format(date));
                    break;
                case 4: // 月份和年
                    simpleDateFormat = new SimpleDateFormat("MM月yyyy");
                    sb.append(simpleDateFormat.format(date));
                    break;
                case 5: // MM月dd日
                    simpleDateFormat = new SimpleDateFormat("MM月dd日");
                    sb.append(simpleDateFormat.format(date));
                    break;
                // An unknown type leaves the builder empty, so the result is an empty string.
                default:
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 根据type 及 dateStr 获取日期
     * type 0 获取周 ,type 1 获取日期，
     * type 2 获取月份 type3 获取日
     * type 4 获取月份和年
     * type 5 MM月dd日
     *
     * @return
     */
    public static String getDateString(SimpleDateFormat format, String dateStr, int type) {
        StringBuilder sb = new StringBuilder();
        Date date;
        try {
            // Works like the other getDateString but parses with the caller's formatter, so
            // dateStr can follow any pattern.
            date = format.parse(dateStr);
            Calendar calendar = Calendar.getInstance(); // 得到日历
            calendar.setTime(date);
            switch (type) {
                case 0: // 获取周
                    sb.append(getDayOfWeekString(calendar.get(Calendar.DAY_OF_WEEK) - 1));
                    break;
                case 1:
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
                    sb.append(simpleDateFormat.format(date));
                    break;
                case 2:
                    simpleDateFormat = new SimpleDateFormat("MM月");
                    sb.append(simpleDateFormat.format(date));
                    break;
                case 3:
                    simpleDateFormat = new SimpleDateFormat("dd");
                    sb.append(simpleDateFormat.format(date));
                    break;
                case 4: // 月份和年
                    simpleDateFormat = new SimpleDateFormat("MM月yyyy");
                    sb.append(simpleDateFormat.format(date));
                    break;
                case 5: // MM月dd日
                    simpleDateFormat = new SimpleDateFormat("MM月dd日");
                    sb.append(simpleDateFormat.format(date));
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
     * 分钟数转为“x小时x分钟”
     *
     * @return
     */
    public static String getHourMiniteString(int minuteNum) {
        // 135 minutes gives 2小时15分钟, and 120 gives 2小时 with no minute part. Zero or any negative
        // value leaves both parts empty and falls through to 0分钟.
        int hour = minuteNum / 60;
        int minute = minuteNum % 60;
        String str = "";
        if (hour > 0) {
            str = hour + "小时";
        }
        if (minute > 0) {
            str += minute + "分钟";
        }
        if (str.length() == 0) {
            return "0分钟";
        }
        return str;
    }

    /**
     * 分钟数转为小时数（保留一位小数）
     *
     * @param minuteNum 分钟数
     * @return
     */
    public static String getHour(int minuteNum) {
        double hour = minuteNum / 60.0;
        BigDecimal b = BigDecimal.valueOf(hour);
        // Rounds half-up to one decimal: 95 minutes is 1.5833 hours and becomes 1.6. Whole hours
        // still print a trailing .0, so 120 gives 2.0.
        hour = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return "" + hour;
    }

    /**
     * 毫秒值格式化为 HH:mm
     *
     * @return
     */
    public static String getHourMiniteTime(long miliseconds) {
        // DateFormat.format accepts a Number as epoch milliseconds, so the boxed long is formatted
        // directly in local time.
        return DATE_FORMAT_DATE_1.format(miliseconds);
    }

    public static int getDaySpace(long endTime, long beginTime) {

        long cha = 0;

        try {
            long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数

            // Integer division truncates toward zero: 36 hours gives 1 and -36 hours gives -1.
            cha = (endTime - beginTime) / nd;// 获取两个时间的差；

        } catch (Exception exception) {

            exception.printStackTrace();

        }
        // Converts the long to an int by going through its string form.
        return Integer.parseInt(String.valueOf(cha));
    }

    /**
     * string to date
     *
     * @param dateStr
     * @return
     */
    public static Date converToDate(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure it returns the current moment, including its time of day, instead of
        // throwing.
        return new Date();
    }

    /**
     * date to string
     *
     * @param date
     * @return
     */
    public static String converToString(Date date) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * 获得当前日期时间
     * <p>
     * return Date
     */
    public static Date nowDate() {
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the hours, minutes and seconds,
            // which leaves local midnight today.
            return converToDate(converToString(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前时间到指定时间的时间间隔
     *
     * @param date
     * @return millisecond
     */
    public static long millisecondInterval(Date date) {
        try {
            Date nowTime = TimeUtils.nowDate();
            // The result is positive when date lies after today's midnight; a null date throws
            // inside the try, and the method then returns 0.
            long time = date.getTime() - nowTime.getTime();
            return time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 毫秒 转 天
     *
     * @param millisecond
     * @return day
     */
    public static int dayInterval(long millisecond) {
        // Partial days are truncated, so 1.5 days' worth of milliseconds gives 1.
        long day = millisecond / TimeUtils.DAY_Millis;
        return (int) day;
    }

}
