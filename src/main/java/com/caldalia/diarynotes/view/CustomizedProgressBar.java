/*
 * Paints a pill-shaped grey track over the whole view and, on top of it, a coloured pill from the
 * left edge whose width is currentCount / maxCount of the view. Both setters invalidate, so the
 * next onDraw shows the new value.
 */
package com.caldalia.diarynotes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal rounded progress bar: a grey track with the share currentCount / maxCount filled.
 */
public class CustomizedProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    private float maxCount = 100;
    private float currentCount;

    public CustomizedProgressBar(Context context) {
        this(context, null);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setColor(Color.parseColor("#3F7D6E"));
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    /**
     * Values outside 0..maxCount (or NaN, from a book with no pages) are drawn as empty or full.
     */
    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius gives fully rounded ends.
        float radius = getHeight() / 2f;
        rectF.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, radius, radius, trackPaint);
        // A max of 0 or less yields share 0, which avoids dividing by zero.
        float share = maxCount > 0 ? currentCount / maxCount : 0;
        // Written as !(share > 0) so that NaN, whose comparisons are all false, returns here just
        // as zero and negative values do.
        if (!(share > 0)) {
            return;
        }
        // With width 300 and share 0.5 the fill ends at 150; a share above 1 is capped at the full
        // width.
        rectF.right = getWidth() * Math.min(1f, share);
        canvas.drawRoundRect(rectF, radius, radius, progressPaint);
    }
}
