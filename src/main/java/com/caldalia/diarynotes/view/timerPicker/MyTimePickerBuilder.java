/*
 * Collects picker settings into one PickerOption object and then builds a MyTimePickerView from
 * it. The constructor fixes the picker to time mode and stores the context and the selection
 * listener. Each setter writes one or more fields and returns the builder, so calls can be chained
 * in any order. Settings that are never called keep whatever PickerOption starts with.
 */
package com.caldalia.diarynotes.view.timerPicker;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * MyTimePickerView 的构建器
 */
public class MyTimePickerBuilder {

    /**
     * Filled by every setter and handed to the view by build.
     */
    private PickerOption mPickerOptions;

    public MyTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOption(PickerOptions.TYPE_PICKER_TIME);
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }

    /**
     * Arguments run year, month, day, hours, minutes, seconds, one per wheel.
     */
    public MyTimePickerBuilder setTextXOffset(int x_offset_year, int x_offset_month, int x_offset_day,
                                              int x_offset_hours, int x_offset_minutes, int x_offset_seconds) {
        mPickerOptions.x_offset_year = x_offset_year;
        mPickerOptions.x_offset_month = x_offset_month;
        mPickerOptions.x_offset_day = x_offset_day;
        mPickerOptions.x_offset_hours = x_offset_hours;
        mPickerOptions.x_offset_minutes = x_offset_minutes;
        mPickerOptions.x_offset_seconds = x_offset_seconds;
        return this;
    }

    //显示年、月、日、时、分、秒中的哪几项
    public MyTimePickerBuilder setType(boolean[] type) {
        mPickerOptions.type = type;
        return this;
    }

    /**
     * One label per wheel, in the same order as setTextXOffset. The fifth argument goes to
     * label_minutes and the sixth to label_seconds.
     */
    public MyTimePickerBuilder setLabel(String label_year, String label_month, String label_day,
                                        String label_hours, String label_mins, String label_seconds) {
        mPickerOptions.label_year = label_year;
        mPickerOptions.label_month = label_month;
        mPickerOptions.label_day = label_day;
        mPickerOptions.label_hours = label_hours;
        mPickerOptions.label_minutes = label_mins;
        mPickerOptions.label_seconds = label_seconds;
        return this;
    }

    public MyTimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    //默认选中时间
    public MyTimePickerBuilder setDate(Calendar date) {
        mPickerOptions.date = date;
        return this;
    }

    //是否按时分秒限定范围
    public MyTimePickerBuilder isRangTime(boolean isRangTime) {
        mPickerOptions.isRangeTime = isRangTime;
        return this;
    }

    /**
     * Stores both ends in one call. The Calendar objects are kept as passed, so later changes to
     * them are seen through the options object.
     */
    public MyTimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    public MyTimePickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.textContentTitle = textContentTitle;
        return this;
    }

    public MyTimePickerBuilder setSubmitColor(int textColorConfirm) {
        mPickerOptions.textColorConfirm = textColorConfirm;
        return this;
    }

    public MyTimePickerBuilder setCancelColor(int textColorCancel) {
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    public MyTimePickerBuilder isDialog(boolean isDialog) {
        mPickerOptions.isDialog = isDialog;
        return this;
    }

    /**
     * Each call makes a new view over the same options object, so setters called after build still
     * change that object.
     */
    public MyTimePickerView build() {
        return new MyTimePickerView(mPickerOptions);
    }
}
