/*
 * Animates concentric rings from the view's centre. radii holds each ring's current radius, oldest
 * first. Every onDraw paints them, grows each by 1px, adds a ring at startRadius when the newest
 * has moved density pixels out, and drops the oldest once it reaches the edge. It then schedules
 * the next frame with postInvalidateDelayed, so the animation runs for as long as the view keeps
 * drawing.
 */
package com.caldalia.diarynotes.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.caldalia.diarynotes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rings that grow from cStartRadius at the centre towards the edge, a new one every cDensity of
 * growth, fading out as they widen when cIsAlpha is set. Each frame grows them by 1px and the next
 * frame follows after cSpeed ms.
 */
public class RippleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> radii = new ArrayList<>();

    private int color;
    private float density;
    private boolean isAlpha;
    private float startRadius;
    private int speed;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = context.getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.mRippleView, defStyleAttr, 0);
        color = array.getColor(R.styleable.mRippleView_cColor, Color.parseColor("#3F7D6E"));
        // The default spacing between rings is 20dp of growth.
        density = array.getDimension(R.styleable.mRippleView_cDensity, 20 * dp);
        isAlpha = array.getBoolean(R.styleable.mRippleView_cIsAlpha, true);
        boolean isFill = array.getBoolean(R.styleable.mRippleView_cIsFill, false);
        speed = array.getInt(R.styleable.mRippleView_cSpeed, 16);
        startRadius = array.getDimension(R.styleable.mRippleView_cStartRadius, 0);
        array.recycle();

        paint.setColor(color);
        paint.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(dp);
        // Starts with one ring, so radii is never empty when onDraw reads its ends.
        radii.add(startRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // A view too small for startRadius draws nothing and schedules no next frame, so the
        // animation stops until something else invalidates the view.
        if (maxRadius <= startRadius) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < radii.size(); i++) {
            float radius = radii.get(i);
            if (isAlpha) {
                // With startRadius 0, maxRadius 100 and a radius of 25, alpha is 255 * 0.75 = 191;
                // it reaches 0 at the edge.
                paint.setAlpha((int) (255 * (1 - (radius - startRadius) / (maxRadius - startRadius))));
            }
            canvas.drawCircle(cx, cy, radius, paint);
            radii.set(i, radius + 1);
        }
        // The last element is the newest ring; with a 40px density, a new ring appears every 40
        // frames.
        if (radii.get(radii.size() - 1) - startRadius >= density) {
            radii.add(startRadius);
        }
        if (radii.get(0) >= maxRadius) {
            radii.remove(0);
            // Keeps at least one ring so the next frame still has something to grow.
            if (radii.isEmpty()) {
                radii.add(startRadius);
            }
        }
        postInvalidateDelayed(speed);
    }
}
