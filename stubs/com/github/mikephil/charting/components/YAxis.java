package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's YAxis: AxisBase plus the zero line flag. */
public class YAxis extends AxisBase {

    private boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }
}
