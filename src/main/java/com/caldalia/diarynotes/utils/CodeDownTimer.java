/*
 * Counts down on a TextView. When an OnTickListener was given, each tick and the finish go to it
 * alone. Otherwise ticks disable clicks and show the whole seconds left with the leading
 * characters coloured, and the finish shows 重新获取 and re-enables clicks.
 */
package com.caldalia.diarynotes.utils;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CodeDownTimer extends CountDownTimer {
    private TextView mTextView;
    /**
     * A colour int passed straight to ForegroundColorSpan, not a resource id.
     */
    private int mColorId = 0xffff0000;
    private OnTickListener mOnTickListener;
    public CodeDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    public CodeDownTimer(TextView textView, long millisInFuture, long countDownInterval, OnTickListener onTickListener) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mOnTickListener = onTickListener;
    }

    public void setColorId(int colorId) {
        mColorId = colorId;
    }

    @Override
    public void onTick(long l) {
        if (mOnTickListener != null) {
            mOnTickListener.onTick(mTextView, l);
            return;
        }
        mTextView.setClickable(false);
        // Shows whole seconds, truncated: 59999 ms shows 59.
        mTextView.setText(l / 1000 + "");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        // Colours characters 0 and 1. Below ten seconds the text has one character, so setSpan
        // throws for end 2 and the catch leaves the plain digit shown.
        try {
            ForegroundColorSpan span = new ForegroundColorSpan(mColorId);
            /**
             * public void setSpan(Object what, int start, int end, int flags) {
             * 主要是start跟end，start是起始位置,无论中英文，都算一个。
             * 从0开始计算起。end是结束位置，所以处理的文字，包含开始位置，但不包含结束位置。
             */
            spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置倒计时时间的颜色
            mTextView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        if (mOnTickListener != null) {
            mOnTickListener.onFinish(mTextView);
            return;
        }
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
    }

    public interface OnTickListener {
        void onTick(TextView textView, long l);

        void onFinish(TextView textView);
    }
}
