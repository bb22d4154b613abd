/*
 * Drives the timing flow end to end: TimeActivity starts TimingService, the service is made to
 * count as if 150 s had passed, and ending the session hands the interval to TimeDesActivity. One
 * test saves the record, then returns its result to TimeActivity, which finishes while the service
 * stops itself. The other returns a "继续" result, checks the shared preferences it leaves behind,
 * then quits through the back confirmation. Both share the book written by
 * TimeDesActivityTest.putBook and one service controller that tearDown destroys.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Timer screen → service ticks → end → TimeDesActivity → saved record. */
@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only runFor150s sets this, so a test that never runs a session leaves it null.
     */
    private ServiceController<TimingService> service;

    @Before
    public void setUp() throws Exception {
        // Each test starts from book 7 at page 20 of 300, which the page and minute checks below
        // count from.
        TimeDesActivityTest.putBook();
    }

    @After
    public void tearDown() {
        if (service != null) {
            // Destroying the controller keeps one test's ticking service from reaching into the
            // next.
            service.destroy();
        }
    }

    /** As BookInfoActivity opens it ("继续阅读"). */
    private TimeActivity open() {
        // readState 1 and pageTotal 300 match the stored book, so the activity and the database
        // agree.
        Intent intent = new Intent(app, TimeActivity.class)
                .putExtra("bookId", TimeDesActivityTest.BOOK_ID).putExtra("cover", "").putExtra("title", "Book")
                .putExtra("author", "A").putExtra("readState", 1).putExtra("pageTotal", 300);
        return Robolectric.buildActivity(TimeActivity.class, intent).setup().get();
    }

    /** Starts a count-up session and lets the service tick as if it had run for 150 s. */
    private TimeActivity runFor150s() throws Exception {
        TimeActivity activity = open();
        activity.findViewById(R.id.startTv).performClick();
        // Robolectric only records the start request and does not run the service, so the test
        // builds it by hand below.
        assertEquals(TimingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Backdating the start time by 150 000 ms makes the service's first tick count 150 s of
        // elapsed time.
        SPUtils.put(app, "timingTime", Calendar.getInstance().getTimeInMillis() - 150_000);
        service = Robolectric.buildService(TimingService.class).create();
        TextView timing = activity.findViewById(R.id.tv_timing);
        // 150 s shows as 02:30 in minutes and seconds, so this waits for the first real tick.
        TimingTestSupport.idleUntil(() -> "02:30".equals(timing.getText().toString()));
        activity.findViewById(R.id.startTv).performClick(); // pause
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gonOnFl).getVisibility());
        return activity;
    }

    @Test
    public void timedSessionIsSavedWithItsMinutesAndThePageMoves() throws Exception {
        TimeActivity activity = runFor150s();
        activity.findViewById(R.id.timeEndFl).performClick();
        Intent des = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The interval travels in milliseconds: 150 s is 150 000.
        assertEquals(150_000L, des.getLongExtra("timingInterval", 0));

        TimeDesActivity result = Robolectric.buildActivity(TimeDesActivity.class, des).setup().get();
        ((EditText) result.findViewById(R.id.inputEndEdt)).setText("60");
        result.findViewById(R.id.saveTv).performClick();
        List<ReadRecordBean> records = TimeDesActivityTest.records();
        assertEquals(1, records.size());
        // 150 s is two and a half minutes and is saved as 2.
        assertEquals(2, records.get(0).getMinute());
        // From page 20 to page 60 is 40 pages, and the book moves to page 60.
        assertEquals(40, records.get(0).getPages());
        assertEquals(60, BookInfoBeanDbManager.getInstance().findBookInfoBeanById(TimeDesActivityTest.BOOK_ID).getCurrentPage());

        // The saved page's result goes back to TimeActivity, which must finish and stop the
        // service.
        shadowOf(activity).receiveResult(des, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertTrue(activity.isFinishing());
        assertTrue("the stop status stops the service", shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void continueResumesFromTheCountedTimeAndBackAsksBeforeQuitting() throws Exception {
        TimeActivity activity = runFor150s();
        activity.findViewById(R.id.timeEndFl).performClick();
        Intent des = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This is the result TimeDesActivity returns for "继续", carrying the interval unchanged.
        shadowOf(activity).receiveResult(des, Activity.RESULT_OK,
                new Intent().putExtra("flag", "继续").putExtra("timingInterval", 150_000L));
        // The banked time is stored in seconds: 150 000 ms becomes 150.
        assertEquals(150L, (long) SPUtils.get(app, "timedTime", 0L));
        // The key is spelled as the service reads it; 0 is the status the service tests give a
        // running session.
        assertEquals(0, (int) SPUtils.get(app, "timgingStatus", -1));
        assertEquals(View.GONE, activity.findViewById(R.id.gonOnFl).getVisibility());

        activity.findViewById(R.id.backIv).performClick();
        // Back does not quit at once: the confirmation dialog's OK does, and the service then
        // stops itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.OkTv).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
