package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the CalendarView library's month view: draws the shown month as a grid of day
 * numbers with marked (scheme) days in their colour; a horizontal swipe changes the month and
 * tells the OnMonthChangeListener.
 */
public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;
    private final int curYear;
    private final int curMonth;
    private int shownYear;
    private int shownMonth;
    private float downX;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        shownYear = curYear;
        shownMonth = curMonth;
    }

    /** This year. */
    public int getCurYear() {
        return curYear;
    }

    /** This month, 1-12. */
    public int getCurMonth() {
        return curMonth;
    }

    /** Days to mark, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes = mSchemeDates == null ? new HashMap<String, Calendar>() : mSchemeDates;
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * Has no lower or upper bound on the month, whereas the library stops at its configured year
     * range.
     */
    private void moveMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        invalidate();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    /**
     * Only swipes are handled: a tap selects no day, whereas the library selects the tapped day
     * and reports it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 5f && dx != 0) {
                moveMonth(dx < 0 ? 1 : -1);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(shownYear, shownMonth - 1, 1);
        int firstColumn = cal.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 6f;
        paint.setTextSize(Math.min(cellW, cellH) / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int d = 1; d <= days; d++) {
            int cell = firstColumn + d - 1;
            float cx = (cell % 7 + 0.5f) * cellW;
            float cy = (cell / 7 + 0.5f) * cellH;
            Calendar key = new Calendar();
            key.setYear(shownYear);
            key.setMonth(shownMonth);
            key.setDay(d);
            Calendar marked = schemes.get(key.toString());
            if (marked != null) {
                paint.setColor(marked.getSchemeColor());
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) / 2.5f, paint);
                paint.setColor(0xFFFFFFFF);
            } else {
                paint.setColor(0xFF333333);
            }
            canvas.drawText(String.valueOf(d), cx, cy + paint.getTextSize() / 3f, paint);
        }
    }
}
