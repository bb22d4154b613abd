/*
 * Tests the page that ends a reading session, whether entered by hand or coming from a timer, and
 * that turns it into a ReadRecord plus a new page and read state on the book. Every test starts
 * from putBook's book 7, a 300-page paper book at page 20 with read state 1. The static helpers
 * open, hand, end and records are shared with TimeActivityTest. The tests cover how minutes are
 * worked out, how the end page is clamped to the total, the refusals for a bad page range or a
 * session under a minute, and the continue and quit results.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.DbTestSupport;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session result page saves a ReadRecord and moves the book on. */
@RunWith(RobolectricTestRunner.class)
public class TimeDesActivityTest {

    /**
     * TimeActivityTest uses the same id, so both classes read and write one book.
     */
    static final long BOOK_ID = 7L;

    /** A paper book (type 0, pages) of 300 pages, at page 20, state 1. */
    static void putBook() throws Exception {
        // Each call starts from a new database, so the first save in a test is always the only
        // record.
        DbTestSupport.freshDb(5);
        BookInfoBean book = new BookInfoBean();
        book.setId(BOOK_ID);
        book.setBookName("Book");
        book.setTotalPages(300);
        book.setCurrentPage(20);
        book.setReadState(1);
        BookInfoBeanDbManager.getInstance().insertBook(book);
    }

    @Before
    public void setUp() throws Exception {
        putBook();
    }

    /**
     * setup() carries the activity through create, start and resume, so its fields are filled
     * before the test touches them.
     */
    static TimeDesActivity open(Intent intent) {
        return Robolectric.buildActivity(TimeDesActivity.class, intent).setup().get();
    }

    static Intent hand() {
        // "formHand" is the key as the activity reads it; with no timingInterval this is manual
        // entry.
        return new Intent(RuntimeEnvironment.getApplication(), TimeDesActivity.class)
                .putExtra("formHand", true).putExtra("bookId", BOOK_ID);
    }

    static void end(Activity activity, String value) {
        ((EditText) activity.findViewById(R.id.inputEndEdt)).setText(value);
    }

    /**
     * Reads back every record saved for book 7.
     */
    static List<ReadRecordBean> records() {
        return ReadRecordBeanDbManager.getInstance().queryReadRecord(BOOK_ID);
    }

    @Test
    public void handEntrySavesFiveMinutesFromCurrentPage() {
        TimeDesActivity activity = open(hand());
        // The start page is filled in from the book's current page, 20.
        assertEquals("20", ((EditText) activity.findViewById(R.id.inputStartEdt)).getText().toString());
        end(activity, "80");
        activity.findViewById(R.id.saveTv).performClick();

        List<ReadRecordBean> list = records();
        assertEquals(1, list.size());
        // Manual entry without a chosen duration saves 5 minutes.
        assertEquals(5, list.get(0).getMinute());
        // 80 − 20 gives 60 pages.
        assertEquals(60, list.get(0).getPages());
        BookInfoBean book = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(BOOK_ID);
        assertEquals(80, book.getCurrentPage());
        // A save that does not reach the last page moves read state from 1 to 0.
        assertEquals(0, book.getReadState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void handDurationPickerGivesHoursAndMinutes() {
        TimeDesActivity activity = open(hand());
        activity.findViewById(R.id.hand_cl_readtime).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout wheels = dialog.findViewById(com.bigkoo.pickerview.R.id.optionspicker);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        dialog.findViewById(com.bigkoo.pickerview.R.id.btnSubmit).performClick();
        assertEquals("1时30分", ((TextView) activity.findViewById(R.id.hand_tv_readtime)).getText().toString());
        end(activity, "21");
        activity.findViewById(R.id.saveTv).performClick();
        // 1 h 30 min is saved as 1×60 + 30 = 90 minutes; an end of 21 is just past the start so
        // the save goes through.
        assertEquals(90, records().get(0).getMinute());
    }

    @Test
    public void endBeyondTotalIsClampedToTotalAndFinishesTheBook() {
        TimeDesActivity activity = open(hand());
        end(activity, "400");
        // The field is clamped as it is typed: 400 is past the 300-page total and becomes 300.
        assertEquals("300", ((EditText) activity.findViewById(R.id.inputEndEdt)).getText().toString());
        activity.findViewById(R.id.saveTv).performClick();
        BookInfoBean book = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(BOOK_ID);
        assertEquals(300, book.getCurrentPage());
        // Reaching the total sets read state 2, a finished book.
        assertEquals(2, book.getReadState());
    }

    @Test
    public void endNotAfterStartIsRefused() {
        TimeDesActivity activity = open(hand());
        // An end equal to the start of 20 counts as not moving forward and is refused.
        end(activity, "20");
        activity.findViewById(R.id.saveTv).performClick();
        assertEquals("结束进度不能小于开始进度", ShadowToast.getTextOfLatestToast());
        assertTrue(records().isEmpty());
        // After a refusal the page stays open so the value can be corrected.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void timedSessionUnderOneMinuteIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeDesActivity.class)
                .putExtra("bookId", BOOK_ID).putExtra("timingInterval", 59_000L);
        TimeDesActivity activity = open(intent);
        end(activity, "30");
        activity.findViewById(R.id.saveTv).performClick();
        assertEquals("计时不能小于1分钟", ShadowToast.getTextOfLatestToast());
        assertTrue(records().isEmpty());
    }

    @Test
    public void continueReturnsTheIntervalAndQuitClearsTheCountdown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeDesActivity.class)
                .putExtra("bookId", BOOK_ID).putExtra("timingInterval", 120_000L);
        TimeDesActivity activity = open(intent);
        activity.findViewById(R.id.conTimeTv).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("继续", result.getStringExtra("flag"));
        // Continuing hands back the same 120 000 ms so the timer can pick up from it.
        assertEquals(120_000L, result.getLongExtra("timingInterval", 0));

        // The same intent opens a fresh page to test quitting on its own.
        activity = open(intent);
        activity.findViewById(R.id.quitTimeTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.OkTv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Quitting after the confirmation's OK returns RESULT_OK with no data.
        assertEquals(null, shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishedBookIsReadAgainFromPageZero() {
        BookInfoBean book = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(BOOK_ID);
        // With the book at 300 of 300 and state 2, another session counts as a second read.
        book.setCurrentPage(300);
        book.setReadState(2);
        BookDBUtils.getInstants().updateBook(book);
        TimeDesActivity activity = open(hand());
        // A finished book starts again from page 0, not 300.
        assertEquals("0", ((EditText) activity.findViewById(R.id.inputStartEdt)).getText().toString());
        end(activity, "50");
        activity.findViewById(R.id.saveTv).performClick();
        // 50 − 0 gives 50 pages.
        assertEquals(50, records().get(0).getPages());
    }

    @Test
    public void audioBookPercentTakesDecimals() {
        BookInfoBean book = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(BOOK_ID);
        // Book type 1 with progress type 1 takes progress as a decimal rather than a page number.
        book.setBookType(1);
        book.setProgressType(1);
        BookDBUtils.getInstants().updateBook(book);
        TimeDesActivity activity = open(hand());
        ((EditText) activity.findViewById(R.id.inputStartEdt)).setText("20.5");
        end(activity, "35.5");
        activity.findViewById(R.id.saveTv).performClick();
        // 35.5 is stored on the book as 35.
        assertEquals(35, BookInfoBeanDbManager.getInstance().findBookInfoBeanById(BOOK_ID).getCurrentPage());
        // 35.5 − 20.5 gives 15.
        assertEquals(15, records().get(0).getPages());
    }

    @Test
    public void timedDurationCanBeCorrected() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeDesActivity.class)
                .putExtra("bookId", BOOK_ID).putExtra("timingInterval", 120_000L);
        TimeDesActivity activity = open(intent);
        // A timed session's duration can still be edited: the tap opens a dialog.
        activity.findViewById(R.id.timeDes_readtime_click).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
