package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Stand-in for Android-PickerView's PickerOptions: every setting of a picker as a public field. */
public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    /** How the wheel divider is drawn. */
    public enum DividerType {
        FILL, WRAP
    }

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    public CustomListener customListener;

    public int x_offset_one, x_offset_two, x_offset_three;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int startYear;
    public int endYear;
    public boolean cyclic = false;
    public boolean isLunarCalendar = false;
    public String label_year, label_month, label_day, label_hours, label_minutes, label_seconds;
    public int x_offset_year, x_offset_month, x_offset_day, x_offset_hours, x_offset_minutes, x_offset_seconds;

    public int layoutRes;
    public ViewGroup decorView;
    public Context context;

    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    public int textColorConfirm = 0xFF057dff;
    public int textColorCancel = 0xFF057dff;
    public int textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isDialog;
    public boolean cancelable = true;
    public boolean isCenterLabel = false;
    public int textGravity = Gravity.CENTER;
    public DividerType dividerType = DividerType.FILL;

    /**
     * The build type is ignored, so layoutRes stays 0; the library sets it here to its options
     * layout or its time layout according to buildType.
     */
    public PickerOptions(int buildType) {
    }
}
