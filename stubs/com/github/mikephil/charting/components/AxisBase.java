package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Stand-in for MPAndroidChart's AxisBase: what an axis draws and how it labels values. */
public abstract class AxisBase extends ComponentBase {

    private ValueFormatter valueFormatter;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float granularity = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private Float axisMinimum;

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    /**
     * Null until set; the library supplies a default formatter.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The label the axis shows for a value: the formatter's text, or the number itself. */
    public String getFormattedLabel(float value) {
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value);
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    /**
     * Not clamped here; the library keeps counts within 2 to 25.
     */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /**
     * Null until set; the library returns a computed float.
     */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
