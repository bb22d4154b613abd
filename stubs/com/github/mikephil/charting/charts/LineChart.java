package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart's LineChart: straight segments between the points, a dot on each. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Draws straight segments and plain filled dots whatever the set's mode, fill, dash or circle
     * hole; the library draws bezier curves, fills, dashes and holes when set.
     */
    @Override
    protected void drawDataSet(Canvas canvas, DataSet<? extends Entry> set, int index) {
        LineDataSet line = (LineDataSet) set;
        List<Entry> values = line.getValues();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.getLineWidth());
        paint.setColor(line.getColor());
        for (int i = 1; i < values.size(); i++) {
            Entry a = values.get(i - 1);
            Entry b = values.get(i);
            canvas.drawLine(xPixel(a.getX()), yPixel(a.getY()), xPixel(b.getX()), yPixel(b.getY()), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(line.getCircleColor());
        for (Entry e : values) {
            canvas.drawCircle(xPixel(e.getX()), yPixel(e.getY()), line.getCircleRadius(), paint);
        }
    }
}
