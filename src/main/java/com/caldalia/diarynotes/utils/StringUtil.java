package com.caldalia.diarynotes.utils;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串、数字和日期字符串的常用处理
 */
public class StringUtil {

    /**
     * null、空白或 "null" 都算空
     */
    public static boolean isEmptyNull(String s) {
        // The comparison runs on the trimmed text, so "  null " also counts as empty; "NULL" does
        // not, because equals is case-sensitive.
        return s == null || s.trim().length() == 0 || "null".equals(s.trim());
    }

    /**
     * 最多保留两位小数，去掉多余的 0，如 12.5、3.33、50
     */
    public static String getSmallNum(double num) {
        // Locale.US fixes '.' as the decimal point on any device; rounding is DecimalFormat's
        // default half-even, so 3.333 gives "3.33" and 0.125 gives "0.12".
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(num);
    }

    /**
     * 页数取整（四舍五入）
     */
    public static int doublePageToInt(double page) {
        // HALF_UP rounds ties away from zero: 2.5 gives 3 and -2.5 gives -3. BigDecimal(double)
        // keeps the exact binary value, so nothing is rounded before this step.
        return new BigDecimal(page).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 分钟数转成 “x小时y分钟”
     */
    public static String getHourMiniteString(int minutes) {
        return com.caldalia.diarynotes.ui.activity.time.TimeUtils.getHourMiniteString(minutes);
    }

    /**
     * 分钟数转成图表上的短标签 “xhym”
     */
    public static String getHourMiniteString2(int minutes) {
        // 135 gives "2h15m", 120 gives "2h", 45 gives "45m" and 0 gives "0m".
        int hour = minutes / 60;
        int minite = minutes % 60;
        if (hour > 0) {
            return minite > 0 ? hour + "h" + minite + "m" : hour + "h";
        }
        return minite + "m";
    }

    /**
     * 用 separator 把列表元素连起来
     */
    public static String listToString(List<?> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // append(Object) writes a null element as "null"; an empty list yields an empty
            // result.
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * 按空白拆分搜索词
     */
    public static List<String> StringToList(String s) {
        List<String> list = new ArrayList<>();
        if (s == null) {
            return list;
        }
        // Trimming first prevents a leading empty token, so "  a  b " gives [a, b]; for all-blank
        // input split returns one empty token, which the length check drops.
        for (String item : s.trim().split("\\s+")) {
            if (item.length() > 0) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 把 text 中出现的搜索词标成高亮（HTML font 标签），结果追加到 buffer
     */
    public static StringBuffer addChild(String text, List<String> keys, StringBuffer buffer) {
        StringBuilder regex = new StringBuilder();
        for (String key : keys) {
            if (regex.length() > 0) {
                regex.append("|");
            }
            // Pattern.quote makes each term literal, so "c++" or "." match only themselves. Terms
            // are joined as alternatives, and where two terms start at the same place the one
            // listed first wins.
            regex.append(Pattern.quote(key));
        }
        // $0 puts the matched text back unchanged inside the tag; matching is case-sensitive, and
        // with no terms the text is appended as is.
        String result = regex.length() == 0 ? text : Pattern.compile(regex.toString()).matcher(text)
                .replaceAll("<font color='#E0873A'>$0</font>");
        buffer.append(result);
        return buffer;
    }

    /**
     * 去掉富文本摘录里的 div 和 img 标签，div 结束处换行
     */
    public static String textViewHtml(String html) {
        // img tags go with any attributes, but only the exact "<div>" opening tag is removed:
        // "<div>a<img src=x></div>" gives "a\n".
        return html.replaceAll("<img[^>]*>", "")
                .replace("<div>", "")
                .replace("</div>", "\n");
    }

    /**
     * 连续空白合并成一个空格
     */
    public static String spaceLongToOnly(String s) {
        return s.trim().replaceAll("\\s+", " ");
    }

    /**
     * 是否全为数字
     */
    public static boolean isNumeric(String s) {
        // matches needs the whole string to be digits, so "-1" and "1.5" give false.
        return s.matches("[0-9]+");
    }

    /**
     * 屏幕高度（像素）
     */
    public static int screenH(Activity activity) {
        return QMUIDisplayHelper.getScreenHeight(activity);
    }

    /**
     * yyyy-MM
     */
    public static String makeDateString(int year, int month) {
        // Months below 10 get a leading zero: month 3 gives "-03" and month 11 gives "-11".
        return year + (month < 10 ? "-0" : "-") + month;
    }

    /**
     * yyyy-MM-dd
     */
    public static String makeDateString(int year, int month, int day) {
        return DateHelper.makeDateString(year, month, day);
    }

    /**
     * “yyyy年M月”，day 大于 0 时再加 “d日”
     */
    public static String makeYearMonthString(int year, int month, int day) {
        String s = year + "年" + month + "月";
        // A day of 0 or less leaves out the day part.
        if (day > 0) {
            s += day + "日";
        }
        return s;
    }

    /**
     * 按 format 格式化日期
     */
    public static String converToString(Date date, String format) {
        return TodoUtils.converToString(date, format);
    }
}
