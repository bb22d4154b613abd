package com.caldalia.diarynotes.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

/**
 * 描述：日期排序
 */
public class ComparatorDateUtils implements Comparator {

    public static final String TAG = "ComparatorDate";

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Sorts ascending by each element's toString() parsed as yyyy-MM-dd. Equal dates return 1, not
     * 0. An unparsable value makes the pair compare as 0.
     */
    @Override
    public int compare(Object o1, Object o2) {
        boolean before;
        try {
            before = format.parse(o1.toString()).before(format.parse(o2.toString()));
        } catch (ParseException e) {
            Log.e(TAG, "ComparatorDate--compare--SimpleDateFormat.parse--error");
            return 0;
        }
        if (before) {
            return -1;
        }
        return 1;
    }
}
