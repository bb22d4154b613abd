/*
 * Draws a segmented control: equal-width tabs labelled from switchTabs inside a rounded outline,
 * with the selected tab filled and its text in white. The constructor reads colours, sizes and
 * labels from XML. onMeasure sizes each tab to the widest label, and onDraw splits the actual
 * width evenly. An ACTION_UP over a different tab makes it selectedTab, redraws and calls the
 * OnSwitchListener; setSelectedTab changes the selection without calling it.
 */
package com.caldalia.diarynotes.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldalia.diarynotes.R;

/**
 * Segmented switch: switchTabs side by side in a rounded outline of selectedColor, the selected one
 * filled. A tap on another tab selects it and reports it to the OnSwitchListener.
 */
public class SwitchMultiButton extends View {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    /**
     * Stays empty when the switchTabs attribute is absent, and then onDraw paints nothing.
     */
    private String[] tabTexts = new String[0];
    /**
     * Not checked against the tab count; a value outside 0..count-1 leaves every tab unfilled.
     */
    private int selectedTab;
    private float strokeRadius;
    private float strokeWidth;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = context.getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchMultiButton, defStyleAttr, 0);
        int selectedColor = array.getColor(R.styleable.SwitchMultiButton_selectedColor, Color.parseColor("#3F7D6E"));
        selectedTab = array.getInt(R.styleable.SwitchMultiButton_selectedTab, 0);
        strokeRadius = array.getDimension(R.styleable.SwitchMultiButton_strokeRadius, 4 * dp);
        strokeWidth = array.getDimension(R.styleable.SwitchMultiButton_strokeWidth, dp);
        // The default text size is 14sp, converted to pixels with the scaled density.
        float textSize = array.getDimension(R.styleable.SwitchMultiButton_textSize, 14 * context.getResources().getDisplayMetrics().scaledDensity);
        CharSequence[] tabs = array.getTextArray(R.styleable.SwitchMultiButton_switchTabs);
        array.recycle();
        if (tabs != null) {
            tabTexts = new String[tabs.length];
            for (int i = 0; i < tabs.length; i++) {
                // Labels are kept as plain strings, so any styling in the resource is dropped.
                tabTexts[i] = tabs[i].toString();
            }
        }

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(selectedColor);
        fillPaint.setColor(selectedColor);
        selectedTextPaint.setColor(Color.WHITE);
        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(selectedColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
        return this;
    }

    /**
     * Selects the tab at position without reporting it to the listener.
     */
    public SwitchMultiButton setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String tab : tabTexts) {
            // Every tab is as wide as the widest label.
            textWidth = Math.max(textWidth, textPaint.measureText(tab));
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Each tab adds one text size of padding on each side; with the widest label 40px and a
        // 28px text size, three tabs give (40 + 56) * 3 = 288.
        int width = (int) ((textWidth + 2 * textPaint.getTextSize()) * tabTexts.length);
        // The font's line height plus one text size of vertical padding.
        int height = (int) (fm.descent - fm.ascent + textPaint.getTextSize());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabTexts.length;
        if (count == 0) {
            return;
        }
        float half = strokeWidth / 2;
        // Inset by half the stroke so the whole outline stays inside the view.
        rectF.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rectF, strokeRadius, strokeRadius, strokePaint);
        float tabWidth = getWidth() * 1f / count;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so this offset places the glyphs' vertical middle at the view's
        // centre.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < count; i++) {
            float left = i * tabWidth;
            if (i == selectedTab) {
                // The selected tab is filled over its full height with the same corner radius as
                // the outline.
                rectF.set(left, 0, left + tabWidth, getHeight());
                canvas.drawRoundRect(rectF, strokeRadius, strokeRadius, fillPaint);
            } else if (i > 0) {
                // Each unselected tab after the first draws a divider on its left edge; the
                // selected tab's fill covers that spot instead.
                canvas.drawLine(left, 0, left, getHeight(), strokePaint);
            }
            canvas.drawText(tabTexts[i], left + tabWidth / 2, baseline, i == selectedTab ? selectedTextPaint : textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && tabTexts.length > 0 && getWidth() > 0) {
            // With a 300px width and 3 tabs, each tab is 100px, so a release at x = 250 picks
            // index 2.
            int index = (int) (event.getX() / (getWidth() * 1f / tabTexts.length));
            // A release outside the tab range, or on the tab already selected, changes nothing and
            // does not notify the listener.
            if (index >= 0 && index < tabTexts.length && index != selectedTab) {
                selectedTab = index;
                invalidate();
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(index, tabTexts[index]);
                }
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what makes the matching
        // ACTION_UP arrive here.
        return true;
    }

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
