package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import java.util.List;

/** Stand-in for MPAndroidChart's LineDataSet: keeps the line and circle style the app sets. */
public class LineDataSet extends DataSet<Entry> {

    /**
     * Lacks the library's STEPPED and CUBIC_BEZIER modes.
     */
    public enum Mode {
        LINEAR,
        HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 2.5f;
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private int circleColor = 0xFF8CEAFF;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private DashPathEffect dashPathEffect;
    private DashPathEffect formLineDashEffect;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
        formLineDashEffect = effect;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * No clamping or dp conversion here, unlike the library.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Any radius is kept as given; the library converts dp and rejects radii below 1.
     */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }
}
