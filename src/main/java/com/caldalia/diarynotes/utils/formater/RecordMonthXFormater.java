/*
 * Labels a chart axis value with its integer part; the cast truncates toward zero, so 3.7 gives
 * "3" and -2.5 gives "-2".
 */
package com.caldalia.diarynotes.utils.formater;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class RecordMonthXFormater extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        int dp = (int) value ;
        return String.valueOf(dp);
    }
}
