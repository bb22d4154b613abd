/*
 * Keeps one Calendar selection and shows it on NumberPicker columns, one for each field enabled in
 * type. Whenever a wheel moves, the selection is clamped to the date range and shown again. Unlike
 * Android-PickerView's WheelTime, the columns are plain framework NumberPickers.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's WheelTime: one NumberPicker per shown field (year, month,
 * day, hour, minute, second) in the given LinearLayout. Moving a wheel keeps the day within its
 * month and the time within the range; getTime() gives the whole selection in dateFormat.
 */
public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final LinearLayout view;
    private final boolean[] type;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final String[] labels = new String[6];
    private final Calendar selected = Calendar.getInstance();
    private int startYear = 1900;
    private int endYear = 2100;
    private Calendar startDate;
    private Calendar endDate;
    private ISelectTimeCallback selectChangeCallback;

    /**
     * gravity and textSize are ignored here; in the library they set the alignment and size of the
     * wheel text.
     */
    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        this.view = (LinearLayout) view;
        this.type = type;
        selected.set(Calendar.MILLISECOND, 0);
    }

    public void setPicker(int year, int month, int day, int h, int m, int s) {
        selected.set(year, month, 1, h, m, s);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (wheels[0] == null) {
            createWheels();
        }
        clampAndShow();
    }

    private void createWheels() {
        view.removeAllViews();
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(view.getContext());
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelMoved(index, newVal);
                }
            });
            view.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        applyLabels();
    }

    private void onWheelMoved(int index, int value) {
        apply(index, value);
        clampAndShow();
        if (selectChangeCallback != null) {
            selectChangeCallback.onTimeSelectChanged();
        }
    }

    private void apply(int index, int value) {
        if (index == 1) {
            value -= 1;
        }
        if (index == 0 || index == 1) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(FIELDS[index], value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(FIELDS[index], value);
        }
    }

    /** Brings the selection into the range and shows it on the wheels. */
    private void clampAndShow() {
        if (startDate != null && selected.before(startDate)) {
            selected.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && selected.after(endDate)) {
            selected.setTimeInMillis(endDate.getTimeInMillis());
        }
        // Here the month and day wheels always span the whole year and month, and only the
        // selection is pulled back into the date range. The library narrows the month and day
        // wheels themselves in the first and last years of the range.
        int[] min = {startYear, 1, 1, 0, 0, 0};
        int[] max = {endYear, 12, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(selected.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        if (startDate != null) {
            startYear = startDate.get(Calendar.YEAR);
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR);
        }
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setLabels(String label_year, String label_month, String label_day,
                          String label_hours, String label_mins, String label_seconds) {
        String[] given = {label_year, label_month, label_day, label_hours, label_mins, label_seconds};
        for (int i = 0; i < 6; i++) {
            labels[i] = given[i] == null ? "" : given[i];
        }
        applyLabels();
    }

    private void applyLabels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                final String label = labels[i] == null ? "" : labels[i];
                wheels[i].setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
        }
    }

    /** Column offsets: the NumberPicker columns share the width evenly instead. */
    public void setTextXOffset(int x_offset_year, int x_offset_month, int x_offset_day,
                               int x_offset_hours, int x_offset_minutes, int x_offset_seconds) {
    }

    /**
     * Does nothing in this stub; in the library it sets the spacing between rows of each wheel
     * view.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : wheels) {
            if (wheel != null) {
                wheel.setWrapSelectorWheel(cyclic);
            }
        }
    }

    public void setSelectChangeCallback(ISelectTimeCallback callback) {
        selectChangeCallback = callback;
    }

    /** The selection as the wheels show it now, as text in dateFormat. */
    public String getTime() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                apply(i, wheels[i].getValue());
            }
        }
        clampAndShow();
        return dateFormat.format(selected.getTime());
    }
}
