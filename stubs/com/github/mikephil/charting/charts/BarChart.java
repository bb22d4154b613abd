/*
 * Draws each entry as a plain filled bar on the shared axis scaling.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** Stand-in for MPAndroidChart's BarChart: one filled bar per entry, the selected one in the highlight colour. */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This stub only stores these flags; in MPAndroidChart they add a shadow behind each bar and
     * move the value text above or inside it.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected void drawDataSet(Canvas canvas, DataSet<? extends Entry> set, int index) {
        float half = (xPixel(1f) - xPixel(0f)) * mData.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getValues()) {
            boolean selected = highlighted != null && highlighted.getDataSetIndex() == index && highlighted.getX() == e.getX();
            paint.setColor(selected ? set.getHighLightColor() : set.getColor());
            float x = xPixel(e.getX());
            canvas.drawRect(x - half, yPixel(e.getY()), x + half, baseline(), paint);
        }
    }
}
