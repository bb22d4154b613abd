package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Stand-in for Android-PickerView's listener: the time shown whenever a wheel moves. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
