package com.jackandphantom.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for jackandphantom's CircleProgressbar: a ring whose foreground arc shows progress
 * out of 100, drawn clockwise from the top.
 */
public class CircleProgressbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private int foregroundColor = 0xFF000000;
    private int backgroundColor = 0xFFDDDDDD;
    private float strokeWidth = 12f;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    /**
     * Attributes from XML are passed to View but are not read here, so progress, colours and
     * stroke width always start at the field values above; the library's CircleProgressbar reads
     * them from its styled attributes.
     */
    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, 100f));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress at once (no animation here). */
    public void setProgressWithAnimation(float progress, int duration) {
        setProgress(progress);
    }

    public void setForegroundProgressColor(int color) {
        foregroundColor = color;
        invalidate();
    }

    public void setBackgroundProgressColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        oval.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(backgroundColor);
        canvas.drawArc(oval, 0f, 360f, false, paint);
        paint.setColor(foregroundColor);
        canvas.drawArc(oval, -90f, progress * 3.6f, false, paint);
    }
}
