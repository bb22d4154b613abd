/*
 * Draws starCount stars in a row, each starSize square with starDistance between them, and sizes
 * itself to fit them plus padding. For each star it paints the empty image and then clips the fill
 * image to the filled fraction of the star's width, so that starMark 2.5 fills two stars and half
 * of the third. When no drawable is given, drawStar traces a five-pointed star as a Path instead.
 */
package com.caldalia.diarynotes.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.caldalia.diarynotes.R;

/**
 * A row of starCount stars with the first starMark of them filled (a fraction fills part of a
 * star). Draws starEmpty/starFill if given, otherwise plain star shapes.
 */
public class StarBar extends View {

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    private int starCount;
    private int starDistance;
    private int starSize;
    private Drawable starEmpty;
    private Drawable starFill;

    private float starMark;
    private boolean integerMark;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = context.getResources().getDisplayMetrics().density;
        // Reads the RatingBar styleable declared for this app.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatingBar, defStyleAttr, 0);
        starCount = array.getInt(R.styleable.RatingBar_starCount, 5);
        starDistance = array.getDimensionPixelSize(R.styleable.RatingBar_starDistance, (int) (4 * dp));
        starSize = array.getDimensionPixelSize(R.styleable.RatingBar_starSize, (int) (16 * dp));
        starEmpty = array.getDrawable(R.styleable.RatingBar_starEmpty);
        starFill = array.getDrawable(R.styleable.RatingBar_starFill);
        array.recycle();
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint.setColor(Color.parseColor("#F5A623"));
    }

    /**
     * When set, setStarMark rounds a fractional mark up to whole stars.
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        // With integerMark set, 3.2 becomes 4.
        float value = integerMark ? (float) Math.ceil(mark) : mark;
        // Clamped to 0..starCount, so onDraw never fills more stars than exist.
        starMark = Math.max(0, Math.min(starCount, value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 5 stars, a 32px size and an 8px gap: 5*32 + 4*8 = 192 plus horizontal padding;
        // Math.max keeps a 0-star count from giving a negative gap total.
        int width = starCount * starSize + Math.max(0, starCount - 1) * starDistance + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < starCount; i++) {
            int left = getPaddingLeft() + i * (starSize + starDistance);
            int top = getPaddingTop();
            // Fill fraction of star i; for starMark 3.5, star 3 gets 0.5, star 4 goes negative and
            // is clamped to 0, and stars 0 to 2 get 1.
            float filled = Math.max(0, Math.min(1, starMark - i));
            // The empty star is always drawn first so the unfilled part shows under the clipped
            // fill.
            drawStar(canvas, left, top, starEmpty, emptyPaint);
            if (filled > 0) {
                canvas.save();
                // Keeps only the left filled share of the star's width; save and restore undo the
                // clip before the next star.
                canvas.clipRect(left, top, left + starSize * filled, top + starSize);
                drawStar(canvas, left, top, starFill, fillPaint);
                canvas.restore();
            }
        }
    }

    private void drawStar(Canvas canvas, int left, int top, Drawable drawable, Paint paint) {
        if (drawable != null) {
            drawable.setBounds(left, top, left + starSize, top + starSize);
            drawable.draw(canvas);
            return;
        }
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        starPath.reset();
        // Ten points alternate between the outer radius and 0.4 of it, every 36 degrees, starting
        // at the top (angle pi/2).
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = (float) (cx + radius * Math.cos(angle));
            // The sine is subtracted because canvas y grows downward, which puts angle pi/2 above
            // the centre.
            float y = (float) (cy - radius * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        canvas.drawPath(starPath, paint);
    }
}
