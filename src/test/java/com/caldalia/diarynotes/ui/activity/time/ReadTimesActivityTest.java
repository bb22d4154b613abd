/*
 * Checks the reading analysis screen for book 5, which has 300 pages and the value 200000. The
 * test seeds three reading records for book 5, one record for book 6, and one note. The book 6
 * record must not be counted. The screen's list holds four summary rows followed by one row per
 * record. Tests read rows by laying out the RecyclerView, and they catch EventBus string events
 * posted after a record is deleted.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager;
import com.caldalia.diarynotes.ui.NotesFixtures;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One book's reading analysis and record list, and deleting a record. */
@RunWith(RobolectricTestRunner.class)
public class ReadTimesActivityTest {

    /**
     * Filled by onEvent while this test instance is registered on the default EventBus.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        NotesFixtures.freshDbAndSyncIo();
        // Page progress 60 of 300 is one fifth of 200000, which gives the 40000 words shown as "4"
        // and "万".
        NotesFixtures.book(5, "书", 0, 300, 200000);
        NotesFixtures.record(51, 5, "2024-05-01 08:00:00", 30, 0, 20);
        NotesFixtures.record(52, 5, "2024-05-01 20:00:00", 15, 20, 30);
        NotesFixtures.record(53, 5, "2024-05-03 09:00:00", 45, 30, 60);
        // Record 54 belongs to book 6, so its 99 minutes are left out of every total.
        NotesFixtures.record(54, 6, "2024-05-03 09:00:00", 99, 0, 99);
        NotesFixtures.note(55, 5, "摘录", "", "12", "2024-05-02 10:00:00");
        // The default EventBus is process-wide, so tearDown unregisters this instance before the
        // next test registers a new one.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        NotesFixtures.resetIo();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The exact 1080 by 20000 size is tall enough to bind every row, so a view holder exists for
     * the requested position.
     */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The screen is started from a host activity with the book id as a long and the page count. It
     * is then built from the intent that was queued.
     */
    private ReadTimesActivity open() {
        Activity bookInfo = NotesFixtures.host();
        Intent intent = new Intent(bookInfo, ReadTimesActivity.class);
        intent.putExtra("bookId", 5L);
        intent.putExtra("progress_type", 0);
        intent.putExtra("pageAll", 300);
        bookInfo.startActivity(intent);
        return NotesFixtures.launchStarted(ReadTimesActivity.class);
    }

    @Test
    public void totalsAveragesAndRecords() {
        RecyclerView rv = open().findViewById(R.id.recyclerView);
        // Four summary rows plus the three book 5 records.
        assertEquals(4 + 3, rv.getAdapter().getItemCount());

        View top = row(rv, 0);
        // 30 + 15 + 45 minutes make 90 minutes, shown as 1 hour 30. The note count is the one
        // seeded note.
        assertEquals("1", text(top, R.id.times_item_tv_readtime_hour));
        assertEquals("30", text(top, R.id.times_item_tv_readtime_min));
        assertEquals("2", text(top, R.id.times_item_tv_readed));
        assertEquals("4", text(top, R.id.times_item_tv_words));
        assertEquals("万", text(top, R.id.times_item_tv_words_unit));
        assertEquals("1", text(top, R.id.times_item_tv_note_num));

        View averages = row(rv, 2);
        // The records fall on two dates, so 90 / 2 = 45 minutes and 60 / 2 = 30 pages per day. 90
        // minutes over 60 pages is 1.5 minutes, shown as 1 minute 30 seconds per page.
        assertEquals("45", text(averages, R.id.times_item_tv_daytime_min));
        assertEquals("30", text(averages, R.id.times_item_tv_daypage));
        assertEquals("1", text(averages, R.id.times_item_tv_pagetime_min));
        assertEquals("30", text(averages, R.id.times_item_tv_pagetime_sec));
        // 90 minutes over 40000 words: 22 minutes 30 seconds per ten thousand words
        assertEquals("22", text(averages, R.id.times_item_tv_wordstime_min));
        assertEquals("30", text(averages, R.id.times_item_tv_wordstime_sec));

        // Record rows start at position 4 with the earliest record: 08:00, pages 0 to 20, 30
        // minutes.
        View first = row(rv, 4);
        assertEquals("2024-05-01 08:00:00", text(first, R.id.record_item_tv_readdate));
        assertEquals("0-20", text(first, R.id.record_item_tv_progres));
        assertEquals("30", text(first, R.id.record_item_tv_timelenth));
    }

    @Test
    public void deletingARecordSoftDeletesAndReloads() {
        RecyclerView rv = open().findViewById(R.id.recyclerView);
        // Tapping a record asks for confirmation. OkTv deletes it, and idling runs the reload.
        row(rv, 4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.OkTv).performClick();
        NotesFixtures.idle();

        // The query for book 5 no longer returns the deleted record, the book-refresh event is
        // posted, and the list loses one row.
        assertEquals(2, ReadRecordBeanDbManager.getInstance().queryReadRecord(5).size());
        assertTrue(events.contains("刷新图书信息"));
        assertEquals(4 + 2, rv.getAdapter().getItemCount());
        // Without the 30-minute record, the total is 15 + 45 = 60 minutes, shown as 1 hour 0.
        assertEquals("1", text(row(rv, 0), R.id.times_item_tv_readtime_hour));
        assertEquals("0", text(row(rv, 0), R.id.times_item_tv_readtime_min));
    }
}
