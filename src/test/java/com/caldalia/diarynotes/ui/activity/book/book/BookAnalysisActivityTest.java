/*
 * Robolectric tests of the reading statistics screen against fixed data: two books, three reading
 * records and two notes, with one record on this week's Monday, one on Sunday and the rest in
 * March 2020. The first test checks the all-time totals and this week's seven-point chart. The
 * second steps back one week, where nothing was read, then switches the tab control to the year
 * view and checks that its twelve monthly points add up to the minutes from this week that fall in
 * the current year.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.NotesFixtures;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The global statistics from records put in through the managers. */
@RunWith(RobolectricTestRunner.class)
public class BookAnalysisActivityTest {

    /**
     * This week's Monday and Sunday as yyyy-MM-dd, computed in setUp so the fixtures fall in the
     * week the screen shows by default.
     */
    private String monday;
    private String sunday;

    @Before
    public void setUp() throws Exception {
        NotesFixtures.freshDbAndSyncIo();
        Calendar cal = Calendar.getInstance();
        int weekDay = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 2 - weekDay steps back to
        // Monday, for example Thursday (5) moves -3; Sunday moves -6 because the week runs Monday
        // to Sunday.
        cal.add(Calendar.DATE, weekDay == Calendar.SUNDAY ? -6 : 2 - weekDay);
        monday = day(cal);
        // Six days after Monday is Sunday of the same week.
        cal.add(Calendar.DATE, 6);
        sunday = day(cal);

        NotesFixtures.book(1, "读完的书", 2, 300);
        NotesFixtures.book(2, "在读的书", 0, 200);
        // The fourth value is the minutes read: 40 on Monday, 20 on Sunday and 60 in 2020, 120 in
        // all.
        NotesFixtures.record(11, 1, monday + " 09:00:00", 40, 0, 30);
        NotesFixtures.record(12, 2, sunday + " 21:00:00", 20, 10, 25);
        NotesFixtures.record(13, 1, "2020-03-04 10:00:00", 60, 30, 80);
        NotesFixtures.note(21, 1, "摘录一", "", "3", monday + " 10:00:00");
        NotesFixtures.note(22, 1, "摘录二", "", "9", "2020-03-04 11:00:00");
    }

    @After
    public void tearDown() {
        NotesFixtures.resetIo();
    }

    private static String day(Calendar c) {
        return String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
    }

    private static String text(View root, int viewId, int childId) {
        return ((TextView) root.findViewById(viewId).findViewById(childId)).getText().toString();
    }

    private BookAnalysisActivity open() {
        BookAnalysisActivity.start(NotesFixtures.host());
        return NotesFixtures.launchStarted(BookAnalysisActivity.class);
    }

    @Test
    public void totalsAndThisWeeksChart() {
        View root = open().getWindow().getDecorView();

        // 120 minutes show as 2 h 0 min, and three reading days give a daily average of 120 / 3 =
        // 40 minutes.
        assertEquals("2", text(root, R.id.hmv_total_interval, R.id.tv_hour));
        assertEquals("0", text(root, R.id.hmv_total_interval, R.id.tv_minutes));
        assertEquals("3", text(root, R.id.bst_total_day, R.id.tv_big));
        assertEquals("40", text(root, R.id.hmv_day_avg_interval, R.id.tv_minutes));
        assertEquals("2", text(root, R.id.bst_total_book, R.id.tv_big));
        // Only book 1, created with 2 as its third value, counts as read; book 2 has 0.
        assertEquals("1", text(root, R.id.bst_total_readed, R.id.tv_big));
        assertEquals("2", text(root, R.id.bst_total_read_note, R.id.tv_big));

        assertEquals("本周", ((TextView) root.findViewById(R.id.tv_show_date)).getText().toString());
        LineChart chart = root.findViewById(R.id.week_focus_linechart);
        List<Entry> points = chart.getData().getDataSetByIndex(0).getValues();
        assertEquals(7, points.size());
        // X values run 1 to 7 for Monday to Sunday; Monday carries 40, Sunday 20 and Thursday at
        // index 3 nothing.
        assertEquals(1f, points.get(0).getX(), 0f);
        assertEquals(40f, points.get(0).getY(), 0f);
        assertEquals(20f, points.get(6).getY(), 0f);
        assertEquals(0f, points.get(3).getY(), 0f);
        assertEquals("周一", chart.getXAxis().getFormattedLabel(1f));
        assertEquals("周日", chart.getXAxis().getFormattedLabel(7f));
        // This week's 40 + 20 = 60 minutes show as 1 hour.
        assertEquals("1", text(root, R.id.hmv_type_interval, R.id.tv_hour));
        // 60 minutes over the 7 days shown, Monday to Sunday.
        assertEquals("8", text(root, R.id.hmv_type_avg_interval, R.id.tv_minutes));
        // This week: two reading days, books 1 and 2 both read, one of them marked read, and one
        // note (21, on Monday).
        assertEquals("2", text(root, R.id.bst_type_day, R.id.tv_big));
        assertEquals("2", text(root, R.id.bst_type_total_book, R.id.tv_big));
        assertEquals("1", text(root, R.id.bst_type_total_readed, R.id.tv_big));
        assertEquals("1", text(root, R.id.bst_type_total_read_note, R.id.tv_big));
    }

    @Test
    public void previousWeekIsEmptyAndYearTabSumsMonths() {
        View root = open().getWindow().getDecorView();
        LineChart chart = root.findViewById(R.id.week_focus_linechart);

        // The left arrow moves to the previous week; its label has two lines instead of 本周, and no
        // fixture falls in that week, so every point is 0.
        root.findViewById(R.id.iv_analysis_interval_statistics_left).performClick();
        NotesFixtures.idle();
        assertEquals(2, ((TextView) root.findViewById(R.id.tv_show_date)).getText().toString().split("\n").length);
        for (Entry e : chart.getData().getDataSetByIndex(0).getValues()) {
            assertEquals(0f, e.getY(), 0f);
        }
        assertEquals("0", text(root, R.id.bst_type_day, R.id.tv_big));

        View tabs = root.findViewById(R.id.switchmultibutton);
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_UP at x = width * 5/6, y = 5 selects the tab under that point, which the
        // asserts below show to be the year view.
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, tabs.getWidth() * 5f / 6, 5f, 0));
        NotesFixtures.idle();
        // In the year view the average label reads 月均, per month.
        assertEquals("月均", ((TextView) root.findViewById(R.id.tv_type_avg_interval)).getText().toString());
        List<Entry> months = chart.getData().getDataSetByIndex(0).getValues();
        assertEquals(12, months.size());
        assertEquals("1月", chart.getXAxis().getFormattedLabel(0f));
        float sum = 0;
        for (Entry e : months) {
            sum += e.getY();
        }
        Calendar now = Calendar.getInstance();
        // Monday and Sunday can fall in different years around New Year, so only the days in the
        // current year are expected, usually 40 + 20 = 60; the 2020 record is never in range.
        float expected = (monday.startsWith(String.valueOf(now.get(Calendar.YEAR))) ? 40 : 0)
                + (sunday.startsWith(String.valueOf(now.get(Calendar.YEAR))) ? 20 : 0);
        assertEquals(expected, sum, 0f);
    }
}
