package com.caldalia.diarynotes.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Start and end days of a month or a year for the reading statistics. Months are 0-based as in
 * Calendar; the first day starts at 00:00:00.000 and the last day ends at 23:59:59.999.
 */
public class HabitDateHelper {

    public static Date getFirstDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, 1);
        return cal.getTime();
    }

    public static Date getEndDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, 1);
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(cal);
        return cal.getTime();
    }

    public static Date getFirstDayOfYear(int year) {
        return getFirstDayOfMonth(year, Calendar.JANUARY);
    }

    public static Date getEndDayOfYear(int year) {
        return getEndDayOfMonth(year, Calendar.DECEMBER);
    }

    private static void endOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
    }
}
