package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart's DataSet: the entries of one series and how they are shown. */
public abstract class DataSet<E extends Entry> {

    private final List<E> entries;
    private final String label;
    private int color = 0xFF8CEAFF;
    private int highLightColor = 0xFFFFBB73;
    private int valueTextColor = 0xFF000000;
    private float valueTextSize = 10f;
    private boolean drawValues = true;
    private ValueFormatter valueFormatter;

    protected DataSet(List<E> entries, String label) {
        this.entries = entries == null ? new ArrayList<E>() : entries;
        this.label = label;
    }

    public List<E> getValues() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** The first entry whose x equals the given x, or null. */
    public E getEntryForXValue(float x) {
        // Exact float match only, else null; the library returns the entry closest to x.
        for (E e : entries) {
            if (e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /**
     * Stored as given; the library converts dp to pixels.
     */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueFormatter(ValueFormatter f) {
        this.valueFormatter = f;
    }

    /**
     * Null until set; the library falls back to a default formatter.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
