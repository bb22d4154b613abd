/*
 * Contract for a view that shows toast and error messages and exposes its Context and
 * FragmentActivity.
 */
package com.caldalia.diarynotes.bean;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface BaseView {
    void showToast(final String msg);
    void showErr(final int code,final String msg);
    Context getContext();
    FragmentActivity getFragmentActivity();
}
