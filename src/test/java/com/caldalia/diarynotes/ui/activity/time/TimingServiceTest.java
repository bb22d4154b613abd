/*
 * Tests TimingService on its own: each test writes the session state into shared preferences, then
 * creates the service, which reads that state and posts EventTiming ticks on EventBus. The test
 * class subscribes to collect those ticks and waits for the first one with
 * TimingTestSupport.idleUntil. Count-up ticks add banked seconds to the time since the start and
 * also update a notification. Countdown ticks stop at the countdown length. Posting
 * EventTimingStauts makes the service read the status again, and a status of 1 stops it.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.caldalia.diarynotes.event.EventTiming;
import com.caldalia.diarynotes.event.EventTimingStauts;
import com.caldalia.diarynotes.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service's tick, its notification, and the status it reads from SP. */
@RunWith(RobolectricTestRunner.class)
public class TimingServiceTest {

    /**
     * Filled from EventBus as the service posts; tests wait until it is no longer empty.
     */
    private final List<Long> ticks = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<TimingService> controller;

    @Subscribe
    public void onTick(EventTiming event) {
        ticks.add(event.interval);
    }

    @Before
    public void setUp() {
        // Granted so the service may post its notification, which the count-up test reads back.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The default EventBus is shared across the process, so registering here and unregistering
        // in tearDown keeps each test's subscriber to that test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.destroy();
        }
    }

    /** A session started secondsAgo with banked seconds already counted. */
    private void session(int type, long banked, long secondsAgo) {
        // The keys are spelled as the service reads them, and all must be written before create(),
        // which starts the ticking.
        SPUtils.put(app, "timingType", type);
        SPUtils.put(app, "timedTime", banked);
        // The start time is backdated so the first tick already sees secondsAgo of elapsed time.
        SPUtils.put(app, "timingTime", Calendar.getInstance().getTimeInMillis() - secondsAgo * 1000);
        SPUtils.put(app, "timgingStatus", 0);
        controller = Robolectric.buildService(TimingService.class).create();
    }

    @Test
    public void countUpTickPostsBankedPlusElapsedAndStopStatusStops() throws Exception {
        // Type 0 counts up: 30 banked + 90 elapsed gives 120 s.
        session(0, 30, 90);
        TimingTestSupport.idleUntil(() -> !ticks.isEmpty());
        assertEquals(120L, (long) ticks.get(0));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("channel_id_other"));
        Notification n = shadowOf(nm).getNotification(TimingService.NOTIFICATION_ID);
        // 120 s shows as 02:00 in the notification under the service's id.
        assertEquals("02:00", shadowOf(n).getContentText().toString());

        SPUtils.put(app, "timgingStatus", 2);
        EventBus.getDefault().post(new EventTimingStauts());
        // Status 2 raises the isStop flag but leaves the service running.
        assertTrue(controller.get().isStop);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        SPUtils.put(app, "timgingStatus", 1);
        EventBus.getDefault().post(new EventTimingStauts());
        // Status 1 makes the service stop itself.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void countdownPastZeroPostsTheCountdownLength() throws Exception {
        // Countdown length in seconds, under the key as spelled in the code.
        SPUtils.put(app, "timngCountDown", 60L);
        session(1, 0, 90);
        TimingTestSupport.idleUntil(() -> !ticks.isEmpty());
        // 90 s have passed on a 60 s countdown, so the tick reports the full 60, not 90.
        assertEquals(60L, (long) ticks.get(0));
        assertEquals(60L, TimingHelper.getCountDownTime(app));
        // tomato: a break after the 4th of 4 sessions is the long one
        SPUtils.put(app, "timingType", 2);
        SPUtils.put(app, "tomatoCurrentStatus", 1);
        SPUtils.put(app, "tomatoCurrentSettion", 4);
        // 15 × 60 gives 900 s for the long break.
        assertEquals(15 * 60L, TimingHelper.getCountDownTime(app));
    }
}
