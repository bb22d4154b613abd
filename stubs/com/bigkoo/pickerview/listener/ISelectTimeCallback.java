package com.bigkoo.pickerview.listener;

/** Stand-in for Android-PickerView's wheel callback: a wheel of the time picker moved. */
public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
