package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's ComponentBase: enabled flag, text colour and offset. */
public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = 0xFF000000;
    private float xOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Stored as given; the library converts dp to pixels here.
     */
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getXOffset() {
        return xOffset;
    }
}
