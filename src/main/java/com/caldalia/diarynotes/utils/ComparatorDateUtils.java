package com.caldalia.diarynotes.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * 描述：日期排序
 */
public class ComparatorDateUtils implements Comparator {

    public static final String TAG = "ComparatorDate";

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Sorts ascending by each element's toString() parsed as yyyy-MM-dd. Equal dates return 0.
     * An unparsable value makes the pair compare as 0.
     */
    @Override
    public int compare(Object o1, Object o2) {
        boolean before;
        boolean equal;
        try {
            Date d1 = format.parse(o1.toString());
            Date d2 = format.parse(o2.toString());
            before = d1.before(d2);
            equal = d1.equals(d2);
        } catch (ParseException e) {
            Log.e(TAG, "ComparatorDate--compare--SimpleDateFormat.parse--error");
            return 0;
        }
        if (before) {
            return -1;
        }
        if (equal) {
            return 0;
        }
        return 1;
    }
}
