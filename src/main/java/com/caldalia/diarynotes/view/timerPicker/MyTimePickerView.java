/*
 * A date/time wheel picker built on the pickerview library's BasePickerView and driven entirely by
 * a PickerOption. Construction builds either the default top bar (title, confirm and cancel,
 * styled from the options) or a custom layout passed to customListener. It then creates a
 * MyWheelTime inside the timepicker container and applies the year range, the date range, the
 * default date, labels and styling, in that order. isRangeTime selects setRangHourDate instead of
 * setRangDate. Confirm parses the wheel's time string with WheelTime.dateFormat and passes the
 * Date to timeSelectListener; both buttons then dismiss.
 */
package com.caldalia.diarynotes.view.timerPicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class MyTimePickerView extends BasePickerView implements View.OnClickListener{
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    /**
     * Also assigned to the base class's mPickerOptions, so the base class and this class read the
     * same object.
     */
    public final PickerOption mPickerOption;
    public MyWheelTime wheelTime;
    /**
     * Copied once at construction; later changes to isRangeTime in the options are not seen.
     */
    private Boolean isRangTime;

    public MyTimePickerView(PickerOption pickerOption) {
        super(pickerOption.context);
        mPickerOption = pickerOption;
        mPickerOptions = pickerOption;
        isRangTime = pickerOption.isRangeTime;
        initView(pickerOption.context);
    }


    private void initView(Context context) {
        // These base-class setup calls run before anything is inflated into contentContainer.
        setDialogOutSideCancelable();
        initViews();
        initAnim();
        if (mPickerOption.customListener == null) {
            LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
            // -----确定和取消按钮
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            RelativeLayout rv_top_bar = (RelativeLayout) findViewById(R.id.rv_topbar);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            // onClick tells the two buttons apart by these tags.
            btnSubmit.setTag(TAG_SUBMIT);
            btnCancel.setTag(TAG_CANCEL);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            // 确定和取消按钮
            btnSubmit.setText(TextUtils.isEmpty(mPickerOption.textContentConfirm) ?
                    context.getResources().getString(R.string.pickerview_submit) : mPickerOption.textContentConfirm);
            btnCancel.setText(TextUtils.isEmpty(mPickerOption.textContentCancel) ?
                    context.getResources().getString(R.string.pickerview_cancel) : mPickerOption.textContentCancel);
            // A null or empty title shows as an empty string.
            tvTitle.setText(TextUtils.isEmpty(mPickerOption.textContentTitle) ? "" : mPickerOption.textContentTitle);
            // 确定和取消按钮颜色
            btnSubmit.setTextColor(mPickerOption.textColorConfirm);
            btnCancel.setTextColor(mPickerOption.textColorCancel);
            // 标题
            tvTitle.setTextColor(mPickerOption.textColorTitle);
            rv_top_bar.setBackgroundColor(mPickerOption.bgColorTitle);
            // 确定和取消文字大小
            btnSubmit.setTextSize(mPickerOption.textSizeSubmitCancel);
            btnCancel.setTextSize(mPickerOption.textSizeSubmitCancel);
            // 标题文字大小
            tvTitle.setTextSize(mPickerOption.textSizeTitle);
        } else
            mPickerOption.customListener.customLayout(LayoutInflater.from(context).inflate(mPickerOption.layoutRes, contentContainer));

        // ------时间转轮

        final LinearLayout timePickerView =
                (LinearLayout) findViewById(R.id.timepicker);

        // 颜色
        timePickerView.setBackgroundColor(mPickerOption.bgColorWheel);

        initWheelTime(timePickerView);
    }

    private void initWheelTime(LinearLayout timePickerView) {
        wheelTime = new MyWheelTime(timePickerView, mPickerOption.type,
                mPickerOption.textGravity, mPickerOption.textSizeContent);


        // Each wheel change is parsed back into a Date for the listener. A ParseException is
        // printed and the listener is skipped.
        if (mPickerOption.timeSelectChangeListener != null) {
            wheelTime.setSelectChangeCallback(new ISelectTimeCallback() {
                @Override
                public void onTimeSelectChanged() {
                    try {
                        Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
                        mPickerOption.timeSelectChangeListener.onTimeSelectChanged(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        wheelTime.setLunarMode(mPickerOption.isLunarCalendar);

        // The year range is applied only when both years are nonzero and ordered. For example,
        // startYear 2000 with endYear 1990 is skipped without an error.
        if (mPickerOption.startYear != 0 && mPickerOption.endYear != 0
                && mPickerOption.startYear <= mPickerOption.endYear)
            // 设置最大和最小年份
            setRange();
        // With both dates set, a start later than the end throws. With only a start, a year below
        // 1900 throws (1899 fails, 1900 passes). With only an end, a year above 2100 throws. Every
        // other case applies the hour or date range, including the case where both dates are null.
        if (mPickerOption.startDate != null && mPickerOption.endDate != null) {
            if (mPickerOption.startDate.getTimeInMillis() > mPickerOption.endDate.getTimeInMillis())
                throw new IllegalArgumentException("startDate can't be later than endDate");
            else if (isRangTime)
                setRangTimeDate();
            else
                // 设置开始和结束的时间
                setRangDate();
        } else if (mPickerOption.startDate != null) {
            if (mPickerOption.startDate.get(Calendar.YEAR) < 1900)
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            else if (isRangTime)
                setRangTimeDate();
            else
                setRangDate();
        } else if (mPickerOption.endDate != null) {
            if (mPickerOption.endDate.get(Calendar.YEAR) > 2100)
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            else if (isRangTime)
                setRangTimeDate();
            else
                setRangDate();
        } else if (isRangTime)
            setRangTimeDate();
        else
            setRangDate();
        // 设置默认时间
        setTime();
        //配置各种datePicker的label标签
        wheelTime.setLabels(mPickerOption.label_year, mPickerOption.label_month, mPickerOption.label_day,
                mPickerOption.label_hours, mPickerOption.label_minutes, mPickerOption.label_seconds);

        //设置datePicker的间距
        wheelTime.setTextXOffset(mPickerOption.x_offset_year, mPickerOption.x_offset_month,
                mPickerOption.x_offset_day, mPickerOption.x_offset_hours,
                mPickerOption.x_offset_minutes, mPickerOption.x_offset_seconds);
        // 点击外部取消
        setOutSideCancelable(mPickerOption.cancelable);
        // 滚轮是否循环滚动
        wheelTime.setCyclic(mPickerOption.cyclic);
        // 滚轮的分割线颜色
        wheelTime.setDividerColor(mPickerOption.dividerColor);
        // 滚轮的分割线类型
        wheelTime.setDividerType(mPickerOption.dividerType);
        // 行间距
        wheelTime.setLineSpacingMultiplier(mPickerOption.lineSpacingMultiplier);
        // 设置字体颜色
        wheelTime.setTextColorOut(mPickerOption.textColorOut);
        wheelTime.setTextColorCenter(mPickerOption.textColorCenter);
        // Label是否只显示中间选中项的
        wheelTime.isCenterLabel(mPickerOption.isCenterLabel);
    }

    /**
     * Unlike construction, this does not check the new date against startDate or endDate.
     */
    public void setDate(Calendar date) {
        mPickerOption.date = date;
        setTime();
    }

    private void setRange() {
        wheelTime.setStartYear(mPickerOption.startYear);
        wheelTime.setEndYear(mPickerOption.endYear);
    }

    /**
     * Both range setters then call initDefaultSelectedDate, which may overwrite the options' date.
     */
    private void setRangDate() {
        wheelTime.setRangDate(mPickerOption.startDate, mPickerOption.endDate);
        initDefaultSelectedDate();
    }

    private void setRangTimeDate() {
        wheelTime.setRangHourDate(mPickerOption.startDate, mPickerOption.endDate);
        initDefaultSelectedDate();
    }

    /**
     * Example: start 1 Jan 2020, end 31 Dec 2020, and date 5 Mar 2021 gives startDate as the
     * selection. When only one bound is set, that bound replaces any date given. The assignment
     * shares the same Calendar object rather than copying it.
     */
    private void initDefaultSelectedDate() {
        // 如果指定了起止时间
        //如果设置了时间范围
        if (mPickerOption.startDate != null && mPickerOption.endDate != null) {
            //若默认时间未设置，或者设置的默认时间越界了，则设置默认选中时间为开始时间。
            if (mPickerOption.date == null || mPickerOption.date.getTimeInMillis() < mPickerOption.startDate.getTimeInMillis()
                    || mPickerOption.date.getTimeInMillis() > mPickerOption.endDate.getTimeInMillis())
                mPickerOption.date = mPickerOption.startDate;
        }

        //只设置了开始或结束时间，则默认选中该时间。
        else if (mPickerOption.startDate != null)
            mPickerOption.date = mPickerOption.startDate;
        else if (mPickerOption.endDate != null)
            mPickerOption.date = mPickerOption.endDate;
    }

    /**
     * 设置选中时间,默认选中当前时间
     */
    private void setTime() {
        Calendar calendar = Calendar.getInstance();
        int year, month, day, hours, minute, seconds;
        // With no date, the wheels open at the current time.
        if (mPickerOption.date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based and is passed to setPicker unchanged.
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            seconds = calendar.get(Calendar.SECOND);
        } else {
            year = mPickerOption.date.get(Calendar.YEAR);
            month = mPickerOption.date.get(Calendar.MONTH);
            day = mPickerOption.date.get(Calendar.DAY_OF_MONTH);
            hours = mPickerOption.date.get(Calendar.HOUR_OF_DAY);
            minute = mPickerOption.date.get(Calendar.MINUTE);
            seconds = mPickerOption.date.get(Calendar.SECOND);
        }
        wheelTime.setPicker(year, month, day, hours, minute, seconds);
    }

    @Override
    public void onClick(View v) {
        // Only the two default-layout buttons register this listener, and each has a tag.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_SUBMIT)) {
            returnData();
        } else if (tag.equals(TAG_CANCEL)) {
            if (mPickerOption.cancelListener != null)
                mPickerOption.cancelListener.onClick(v);
        }
        // Dismisses after both buttons, even when no listener is set.
        dismiss();
    }

    public void returnData() {
        if (mPickerOption.timeSelectListener != null) {
            try {
                Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
                // clickView is the base-class field passed through to the listener unchanged.
                mPickerOption.timeSelectListener.onTimeSelect(date, clickView);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void setTitleText(String text) {
        // Looked up on each call; it is null when a custom layout has no tvTitle, and then nothing
        // happens.
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (tvTitle != null)
            tvTitle.setText(text);
    }

    /**
     * Reads the current selection, switches the wheel mode, re-applies the labels and re-selects
     * the same instant, so the shown date survives the switch. A ParseException is printed and
     * leaves the mode unchanged.
     */
    public void setLunarCalendar(boolean lunar) {
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int seconds = calendar.get(Calendar.SECOND);
            wheelTime.setLunarMode(lunar);
            wheelTime.setLabels(mPickerOption.label_year, mPickerOption.label_month, mPickerOption.label_day,
                    mPickerOption.label_hours, mPickerOption.label_minutes, mPickerOption.label_seconds);
            wheelTime.setPicker(year, month, day, hours, minute, seconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public boolean isLunarCalendar() {
        return wheelTime.isLunarMode();
    }

    @Override
    public boolean isDialog() {
        // Read from the options, so the base class decides between dialog and in-activity display
        // from this flag.
        return mPickerOption.isDialog;
    }
}
