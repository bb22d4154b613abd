/*
 * Tests the sync screen against the test storage server. In the first test, SyncDataService runs
 * after the screen opens, after a reset, after a local change, and on an emptied database, which
 * plays the part of a second device. Each run reports a result string through Events, which also
 * exposes the remote info last written, so the test checks full and incremental versions. The
 * second test checks that a non-VIP user cannot turn auto sync on.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.Switch;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.backup.BackupTestSupport.Events;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.manager.UserPreferenceManager;
import com.caldalia.diarynotes.service.SyncDataService;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.caldalia.diarynotes.backup.BackupTestSupport.await;
import static com.caldalia.diarynotes.backup.BackupTestSupport.login;
import static com.caldalia.diarynotes.backup.BackupTestSupport.runStartedService;
import static com.caldalia.diarynotes.db.DbTestSupport.addBook;
import static com.caldalia.diarynotes.db.DbTestSupport.freshDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The sync screen, its reset and sync passes through the OSS replacement. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataActivityTest {

    /**
     * Collects the result strings and the remote info published by SyncDataService. It is closed
     * after each test.
     */
    private final Events events = new Events();

    @After
    public void close() {
        events.close();
    }

    /**
     * Queues the service, runs it, and returns the single result string it reported.
     */
    private String sync() {
        SyncDataService.start(RuntimeEnvironment.getApplication());
        runStartedService(SyncDataService.class);
        return (String) events.next();
    }

    @Test
    public void firstRunHintResetThenTwoStatesConverge() throws Exception {
        freshDb(-1);
        login("sync@example.com", 1);
        addBook(1, "一", 0);
        SyncDataActivity activity = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        // opening the screen syncs; no remote info yet
        runStartedService(SyncDataService.class);
        // With no remote info stored yet, the first sync reports NoSuchKey, and the screen shows
        // its hint message.
        assertEquals("NoSuchKey", events.next());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_async_message).getVisibility());

        // reset uploads an empty info, then the sync uploads this device in full
        activity.findViewById(R.id.tv_reset_sync_data).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.OkTv).performClick();
        // The reset runs in the background and then queues a sync. The test waits until a service
        // is queued, and only then runs it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        runStartedService(SyncDataService.class);
        assertEquals("数据云同步成功", events.next());
        // After the reset, the device uploads everything as full version 0, and the local data
        // version matches at 0.
        assertEquals(0, events.info.getFullVersion());
        assertEquals(0, UserPreferenceManager.getInstance().getDataVersion());

        // a change goes up as an incremental version
        addBook(2, "二", 0);
        assertEquals("数据云同步成功", sync());
        // One new book becomes incremental version 1, and the local version follows: full 0 plus
        // one increment gives 1.
        assertEquals(1, events.info.getIncreVersion());
        assertEquals(1, UserPreferenceManager.getInstance().getDataVersion());

        // another state with no data loads the full snapshot and then the increment
        freshDb(-1);
        assertEquals("数据云同步成功", sync());
        assertEquals(1, UserPreferenceManager.getInstance().getDataVersion());
        assertEquals("一", BookInfoBeanDbManager.getInstance().findBookInfoBeanById(1).getBookName());
        assertEquals("二", BookInfoBeanDbManager.getInstance().findBookInfoBeanById(2).getBookName());
    }

    @Test
    public void nonVipCannotTurnAutoSyncOn() throws Exception {
        freshDb(-1);
        login("free@example.com", 0);
        // With auto sync switched off beforehand, opening the screen starts no service.
        UserPreferenceManager.getInstance().setAutoSync(false);
        SyncDataActivity activity = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Switch autoSync = activity.findViewById(R.id.auto_sync_data);
        autoSync.performClick();
        // The tap is refused: the switch stays unchecked, the preference stays false,
        // NewUserWealDialog opens instead, and no sync is queued.
        assertFalse(autoSync.isChecked());
        assertFalse(UserPreferenceManager.getInstance().getAutoSync());
        assertEquals(NewUserWealDialog.class.getName(), ShadowDialog.getLatestDialog().getClass().getName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
