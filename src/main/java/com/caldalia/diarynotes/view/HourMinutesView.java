/*
 * Shows a duration given in minutes as an hour number and a minute number, each followed by a tag
 * view, all inflated from one layout into this ConstraintLayout. The constructor reads two colours
 * and two pixel sizes from XML attributes, then init inflates the children and applies them: the
 * first pair styles the numbers and the second styles the tags. setTimes can then be called at any
 * time to update the text.
 */
package com.caldalia.diarynotes.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldalia.diarynotes.R;

// 时分时长展示控件
public class HourMinutesView extends ConstraintLayout {

    /**
     * Used as raw pixels, so without the attribute the text is 16 px on every screen density.
     */
    private static final int DEFAULT_TEXT_SIZE = 16;   // 默认文字大小，单位为 px
    private static final int DEFAULT_TEXT_COLOR = Color.BLACK; // 默认文字颜色

    private int firstTextSize; // 设置主数字大小，单位为 px
    private int firstTextColor; // 设置主数字颜色
    private int secondTextSize; // 设置副标识大小，单位为 px
    private int secondTextColor; // 设置副标识颜色

    private TextView tvHour;
    private TextView tvHourTag;
    private TextView tvMinutes;
    private TextView tvMinutesTag;

    public HourMinutesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourMinutesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing defStyleAttr lets a theme attribute supply these values when the XML does not.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HourMinutesView, defStyleAttr, 0);
        firstTextColor = typedArray.getColor(R.styleable.HourMinutesView_hmv_first_text_color, DEFAULT_TEXT_COLOR);
        secondTextColor = typedArray.getColor(R.styleable.HourMinutesView_hmv_second_text_color, DEFAULT_TEXT_COLOR);
        // getDimensionPixelSize turns a dp or sp attribute into whole pixels, which is why the
        // size fields hold px.
        firstTextSize = typedArray.getDimensionPixelSize(R.styleable.HourMinutesView_hmv_first_text_size, DEFAULT_TEXT_SIZE);
        secondTextSize = typedArray.getDimensionPixelSize(R.styleable.HourMinutesView_hmv_second_text_size, DEFAULT_TEXT_SIZE);
        // The TypedArray is recycled only after all four values are copied into fields; it must
        // not be read after this.
        typedArray.recycle();

        // init has to run after the fields are filled, because it applies them to the child views.
        init();
    }

    private void init() {
        // 加载布局并附加到当前控件上
        inflate(getContext(), R.layout.layout_hour_minutes, this);

        tvHour = findViewById(R.id.tv_hour);
        tvHourTag = findViewById(R.id.tv_hour_tag);
        tvMinutes = findViewById(R.id.tv_minutes);
        tvMinutesTag = findViewById(R.id.tv_minutes_tag);

        tvHour.setTextColor(firstTextColor);
        tvMinutes.setTextColor(firstTextColor);
        // COMPLEX_UNIT_PX is needed because the sizes are already in pixels; the default sp unit
        // would scale them a second time.
        tvHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstTextSize);
        tvMinutes.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstTextSize);
        tvHourTag.setTextColor(secondTextColor);
        tvMinutesTag.setTextColor(secondTextColor);
        tvHourTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondTextSize);
        tvMinutesTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondTextSize);
    }

    /**
     * Splits the total with integer division, e.g. 135 gives hour 2 and min 15.
     */
    public void setTimes(int minutes) {
        int hour = minutes / 60;
        int min = minutes % 60;

        // With no whole hour, both hour views are GONE, so they take no space. The minutes are
        // always shown, so 60 shows "1" and "0" and 45 shows only "45".
        if (hour > 0) {
            tvHour.setVisibility(VISIBLE);
            tvHourTag.setVisibility(VISIBLE);
            tvHour.setText(String.valueOf(hour));
            tvMinutes.setText(String.valueOf(min));
        } else {
            tvHour.setVisibility(GONE);
            tvHourTag.setVisibility(GONE);
            tvMinutes.setText(String.valueOf(min));
        }
    }

}
