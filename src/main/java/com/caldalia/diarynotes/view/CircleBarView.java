/*
 * Draws a circular progress ring inside the padded area, centred as a square. The constructor
 * reads colours, angles and stroke width from XML attributes. setProgressNum turns a count into a
 * sweep in degrees and animates progressSweepAngle towards it. Each animation frame stores the
 * value and invalidates, and onDraw paints the full background arc first and the progress arc on
 * top of it.
 */
package com.caldalia.diarynotes.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldalia.diarynotes.R;

/**
 * Ring progress: a background arc of sweep_angle degrees from start_angle, and over it a progress
 * arc covering progress / max of that sweep.
 */
public class CircleBarView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    private float startAngle;
    private float sweepAngle;
    private float barWidth;

    private int maxNum = 100;
    /**
     * Part of sweepAngle currently drawn, animated by setProgressNum.
     */
    private float progressSweepAngle;
    private ValueAnimator animator;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView, defStyleAttr, 0);
        int bgColor = array.getColor(R.styleable.CircleBarView_bg_color, Color.parseColor("#EEEEEE"));
        int progressColor = array.getColor(R.styleable.CircleBarView_progress_color, Color.parseColor("#3F7D6E"));
        // Canvas angles run clockwise from the 3 o'clock position, so the default of 270 starts
        // the ring at the top.
        startAngle = array.getFloat(R.styleable.CircleBarView_start_angle, 270);
        sweepAngle = array.getFloat(R.styleable.CircleBarView_sweep_angle, 360);
        barWidth = array.getDimension(R.styleable.CircleBarView_bar_width, 6 * density);
        array.recycle();

        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(barWidth);
        bgPaint.setColor(bgColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(barWidth);
        // Only the progress arc gets round caps; the background keeps the default butt ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);
    }

    /**
     * Does not redraw, and the arc already shown is not rescaled; the new max takes effect on the
     * next setProgressNum.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Animates the arc from where it is to progressNum / maxNum over time ms. A max of 0 or less
     * draws an empty ring; progress above max draws a full one.
     */
    public void setProgressNum(int progressNum, int time) {
        // With max 100, progress 40 and sweep 360, target = 0.4 * 360 = 144 degrees; progress 150
        // clamps to 360 and -5 clamps to 0.
        float target = maxNum <= 0 ? 0 : Math.min(1f, Math.max(0f, progressNum * 1.0f / maxNum)) * sweepAngle;
        if (animator != null) {
            // Cancelling first stops the old animator from writing progressSweepAngle while the
            // new one runs.
            animator.cancel();
        }
        // Starts from the current value, so a call made mid-animation continues smoothly from
        // where the arc is.
        animator = ValueAnimator.ofFloat(progressSweepAngle, target);
        animator.setDuration(time);
        animator.addUpdateListener(animation -> {
            progressSweepAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = barWidth / 2;
        // The ring fits the smaller padded side; for a 200x100 view with no padding, size is 100
        // and left is 50, which centres it horizontally.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Inset by half the stroke width so that the stroke, which is centred on the oval, stays
        // inside the square.
        rectF.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, bgPaint);
        canvas.drawArc(rectF, startAngle, progressSweepAngle, false, progressPaint);
    }
}
