/*
 * Extends the library's time wheel with a range setter named for hour limits and a stored lunar
 * flag, and gives its style setters empty bodies. setRangHourDate passes straight to setRangDate.
 * The lunar flag is only kept here for isLunarMode to report.
 */
package com.caldalia.diarynotes.view.timerPicker;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.WheelTime;

import java.util.Calendar;

/**
 * 时间转轮：在 WheelTime 的基础上可以只按时、分、秒限定范围（用于选择阅读时长）
 */
public class MyWheelTime extends WheelTime {

    private boolean isLunarCalendar = false;

    public MyWheelTime(View view, boolean[] type, int gravity, int textSize) {
        super(view, type, gravity, textSize);
    }

    /**
     * 按时分秒限定范围：选中的时间保持在 startDate 与 endDate 之间
     */
    public void setRangHourDate(Calendar startDate, Calendar endDate) {
        // No extra handling: the inherited range logic applies as it is.
        setRangDate(startDate, endDate);
    }

    public void setLunarMode(boolean isLunarCalendar) {
        this.isLunarCalendar = isLunarCalendar;
    }

    public boolean isLunarMode() {
        return isLunarCalendar;
    }

    /*分割线、文字颜色、标签位置：转轮使用默认样式*/
    public void setDividerColor(int dividerColor) {
    }

    public void setDividerType(PickerOptions.DividerType dividerType) {
    }

    public void setTextColorOut(int textColorOut) {
    }

    public void setTextColorCenter(int textColorCenter) {
    }

    public void isCenterLabel(boolean isCenterLabel) {
    }
}
