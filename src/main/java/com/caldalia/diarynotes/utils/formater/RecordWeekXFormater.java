/*
 * Turns a chart axis value into a weekday label. The value is truncated to an int, and both 0 to 6
 * and -7 to -1 cover one week starting on Sunday, so 6 and -1 both give Saturday; 7 also gives
 * Sunday.
 */
package com.caldalia.diarynotes.utils.formater;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class RecordWeekXFormater extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        int dp = (int) value ;
        // Only the integer part is matched, so 2.9 is treated as 2 and labelled Tuesday.
        switch (dp){
            case 0:
            case 7:
            case -7:
                return "周日" ;

            case 1:
            case -6:
                return "周一" ;

            case 2:
            case -5:
                return "周二";

            case 3:
            case -4:
                return "周三";

            case 4:
            case -3:
                return "周四";

            case 5:
            case -2:
                return "周五" ;

            case 6:
            case -1:
                return "周六";

            // Any value outside -7 to 7 falls through to this generic label instead of wrapping
            // around the week.
            default:
                return "周几";
        }
    }
}
