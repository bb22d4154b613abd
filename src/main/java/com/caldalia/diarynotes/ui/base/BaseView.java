/*
 * Lets shared code show messages and reach the Context and FragmentActivity of a screen.
 */
package com.caldalia.diarynotes.ui.base;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface BaseView {
    /**
     * 显示提示的Toast
     */
    void showToast(String msg);

    void showErr(int code, String msg);

    Context getContext();

    FragmentActivity getFragmentActivity();
}
