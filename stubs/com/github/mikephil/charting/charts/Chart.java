package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for MPAndroidChart's Chart: a plain view that keeps its data, description, legend and
 * selection listener; highlighting an x value reports that entry to the listener.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Highlight highlighted;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /** Redraws with the current data (the real chart recomputes its ranges here). */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** No animation here: the chart is drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    /** Selects the entry at x of the given data set and tells the listener (nothing found: onNothingSelected). */
    public void highlightValue(float x, int dataSetIndex) {
        Entry e = null;
        if (mData != null) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
            if (set != null) {
                e = set.getEntryForXValue(x);
            }
        }
        highlighted = e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex);
        if (selectionListener != null) {
            if (e == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, highlighted);
            }
        }
        invalidate();
    }
}
