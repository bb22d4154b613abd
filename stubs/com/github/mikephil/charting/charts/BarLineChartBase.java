/*
 * Scales entries into the view, with x spread evenly across the width and y running from zero to
 * the largest value, then draws values and x labels and selects the nearest entry on a tap. Unlike
 * MPAndroidChart, it draws no y-axis labels, grid lines or borders, and the drag, scale, grid and
 * border switches only store values.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase: x and both y axes, the zoom/drag settings, and
 * a simple drawing (entries spread over the width, x labels below); a tap selects the nearest x.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private static final float LABEL_AREA = 36f;
    private static final float TOP_PAD = 24f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private float zoomX = 1f;
    private float zoomY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Lowest zoom allowed; a zoom below it is raised to it. */
    public void setScaleMinima(float scaleX, float scaleY) {
        zoomX = Math.max(zoomX, scaleX);
        zoomY = Math.max(zoomY, scaleY);
    }

    /** Multiplies the zoom; this stand-in keeps the factor but draws every entry. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        zoomX *= scaleX;
        zoomY *= scaleY;
        invalidate();
    }

    private float minX() {
        float min = Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getX());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    private float maxX() {
        float max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getX());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    private float maxY() {
        float max = 0f;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getY());
            }
        }
        return max <= 0f ? 1f : max;
    }

    protected float xPixel(float x) {
        float from = minX() - 0.5f;
        float range = maxX() - minX() + 1f;
        return (x - from) / range * getWidth();
    }

    /**
     * y is scaled from 0 up to the largest y (1 when no y is above 0), so negative values fall
     * below the baseline; MPAndroidChart fits the axis to the range of the data.
     */
    protected float yPixel(float y) {
        float bottom = getHeight() - LABEL_AREA;
        return bottom - y / maxY() * (bottom - TOP_PAD);
    }

    protected float baseline() {
        return getHeight() - LABEL_AREA;
    }

    /** Draws one data set; each chart type draws its own marks. */
    protected abstract void drawDataSet(Canvas canvas, DataSet<? extends Entry> set, int index);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(22f);
        if (mData == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText("No chart data available.", 10f, getHeight() / 2f, paint);
            return;
        }
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            DataSet<? extends Entry> set = mData.getDataSets().get(i);
            drawDataSet(canvas, set, i);
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                for (Entry e : set.getValues()) {
                    String text = set.getValueFormatter() == null ? String.valueOf(e.getY())
                            : set.getValueFormatter().getFormattedValue(e.getY());
                    canvas.drawText(text, xPixel(e.getX()), yPixel(e.getY()) - 6f, paint);
                }
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && !mData.getDataSets().isEmpty()) {
            paint.setColor(xAxis.getTextColor());
            List<? extends Entry> values = mData.getDataSets().get(0).getValues();
            for (Entry e : values) {
                canvas.drawText(xAxis.getFormattedLabel(e.getX()), xPixel(e.getX()), getHeight() - 8f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || mData == null || mData.getDataSets().isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Only a finger lift selects, and only the first data set is searched; MPAndroidChart
        // detects taps through its gesture handling and also drags and zooms.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            for (Entry e : mData.getDataSets().get(0).getValues()) {
                if (nearest == null || Math.abs(xPixel(e.getX()) - event.getX()) < Math.abs(xPixel(nearest.getX()) - event.getX())) {
                    nearest = e;
                }
            }
            if (nearest != null) {
                highlightValue(nearest.getX(), 0);
            }
        }
        return true;
    }
}
