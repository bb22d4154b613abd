/*
 * Checks the reading statistics of ReadRecordBeanDbManager: per-day sums for one book, per-day
 * totals over a date range, counts of books read, month totals and record counts. Five records
 * over three days of March 2024 are stored. Record 3 is then deleted before any query, so every
 * figure shows whether deleted records are left out.
 */
package com.caldalia.diarynotes.db.manager;

import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.result.RecordAccumulate;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.caldalia.diarynotes.db.DbTestSupport.freshDb;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReadRecordBeanDbManagerTest {

    @Before
    public void setUp() throws Exception {
        freshDb(0);
    }

    private static ReadRecordBean record(long id, long bookId, String date, int minute, int pages) {
        ReadRecordBean record = new ReadRecordBean();
        record.setId(id);
        record.setBookId(bookId);
        record.setDate(date);
        record.setMinute(minute);
        record.setPages(pages);
        ReadRecordBeanDbManager.getInstance().insert(record);
        return record;
    }

    @Test
    public void readingIsSummedPerDayWithoutDeletedRecords() {
        record(1, 1, "2024-03-01 08:00:00", 30, 10);
        record(2, 1, "2024-03-01 21:00:00", 15, 5);
        record(3, 1, "2024-03-03 09:00:00", 20, 8);
        record(4, 2, "2024-03-03 10:00:00", 40, 12);
        record(5, 2, "2024-03-05 10:00:00", 50, 20);
        ReadRecordBeanDbManager manager = ReadRecordBeanDbManager.getInstance();
        manager.deleteById(3);

        // Book 1 keeps records 1 and 2, both on 2024-03-01, which form one group: 30 + 15 = 45
        // minutes and 10 + 5 = 15 pages.
        List<ReadRecordBean> byDay = manager.queryReadRecordByGroupp(1);
        assertEquals(1, byDay.size());
        assertEquals("2024-03-01", byDay.get(0).getDate());
        assertEquals(45, byDay.get(0).getMinute());
        assertEquals(15, byDay.get(0).getPages());

        // March 2 has no records and gets no entry. March 3 holds only record 4's 40 minutes
        // because record 3 is deleted.
        List<RecordAccumulate> week = manager.getWeekDayAccumulation(2024, 3, 1, 2024, 3, 3);
        assertEquals(2, week.size());
        assertEquals("2024-03-01", week.get(0).date);
        assertEquals(45, week.get(0).totalMinutes);
        assertEquals("2024-03-03", week.get(1).date);
        assertEquals(40, week.get(1).totalMinutes);

        // Books 1 and 2 both read on 1 to 3 March, giving 2, while only book 2's record 5 falls on
        // 4 to 31 March. The month total is 30 + 15 + 40 + 50 = 135.
        assertEquals(2, manager.countReadBook(2024, 3, 1, 2024, 3, 3));
        assertEquals(1, manager.countReadBook(2024, 3, 4, 2024, 3, 31));
        assertEquals(135, manager.getMonthAccumulation(2024, 3).totalMinutes);
        assertEquals(2, manager.getReadRecordCount(1));
    }
}
