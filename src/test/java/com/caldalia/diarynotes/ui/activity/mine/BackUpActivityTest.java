/*
 * Drives the backup screen end to end: local backup and restore, the auto-backup switch, a failed
 * import, the VIP gate on restore, and cloud backup with its history. The backup screen is always
 * reached from SyncDataActivity through the intent it starts, and each backup service is run by
 * hand with runStartedService. Results are read from the shared Events queue, which is closed
 * after every test. Each restore test adds a second book after backing up, so a successful restore
 * shows up as that book disappearing while the first one stays.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.backup.BackupTestSupport;
import com.caldalia.diarynotes.backup.BackupTestSupport.Events;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.service.LocalBackupService;
import com.caldalia.diarynotes.service.UploadService;
import com.caldalia.diarynotes.utils.BackupUtils;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.caldalia.diarynotes.backup.BackupTestSupport.await;
import static com.caldalia.diarynotes.backup.BackupTestSupport.login;
import static com.caldalia.diarynotes.backup.BackupTestSupport.runStartedService;
import static com.caldalia.diarynotes.db.DbTestSupport.addBook;
import static com.caldalia.diarynotes.db.DbTestSupport.freshDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The backup screen, local backup and restore, cloud backup and its history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackupTestSupport.RunningServicesAsArrayList.class)
public class BackUpActivityTest {

    /**
     * Receives the results reported by the backup services as strings such as "local:true". A new
     * queue is made for each test instance and closed in close.
     */
    private final Events events = new Events();

    @After
    public void close() {
        events.close();
    }

    /** SyncDataActivity → tv_backup_data → BackUpActivity. */
    private BackUpActivity openBackUp() {
        SyncDataActivity sync = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        // Opening the sync screen can queue a service of its own. Clearing the queue here means
        // later runStartedService calls only see services that the backup screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        sync.findViewById(R.id.tv_backup_data).performClick();
        return Robolectric.buildActivity(BackUpActivity.class, next(sync, BackUpActivity.class)).setup().get();
    }

    /**
     * Takes the intent the activity just started and checks its target class. If nothing was
     * started, the null intent fails the test.
     */
    private static Intent next(android.app.Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The RecyclerView has no children until it is measured and laid out. measure(0, 0) uses
     * unspecified specs, and the 1000 by 1000 layout gives at least the first row a view to click.
     */
    private static void clickFirstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
    }

    /**
     * Returns null when the row is gone, which lets tests assert that a restore removed a book.
     */
    private static String bookName(long id) {
        BookInfoBean book = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(id);
        return book == null ? null : book.getBookName();
    }

    @Test
    public void localBackupThenRestoreGivesTheSameRowsAndTheSwitchIsStored() throws Exception {
        freshDb(0);
        // The second argument is 1 here and 0 in the non-VIP test.
        login("local@example.com", 1);
        BackupTestSupport.installMediaStore();
        addBook(1, "一", 0);
        BackUpActivity backUp = openBackUp();
        ((Switch) backUp.findViewById(R.id.autoBackUp)).performClick();
        // The switch value is stored under "autoBack".
        assertEquals(true, SPUtils.get(backUp, "autoBack", false));

        backUp.findViewById(R.id.tv_local_backup).performClick();
        runStartedService(LocalBackupService.class);
        // The local backup reports "local:true" once the service has finished.
        assertEquals("local:true", events.next());

        // Book 2 is added after the backup, so it is absent from the backup file.
        addBook(2, "二", 0);
        backUp.findViewById(R.id.tv_local_backup_history).performClick();
        Local2BackUpHistoryActivity history = Robolectric.buildActivity(Local2BackUpHistoryActivity.class,
                next(backUp, Local2BackUpHistoryActivity.class)).setup().get();
        clickFirstRow(history.findViewById(R.id.recyclerView));
        ShadowDialog.getLatestDialog().findViewById(R.id.OkTv).performClick();
        // Waits for either the success toast or the error toast, so a failing restore ends the
        // wait at once. The next line then requires success.
        await(() -> ShadowToast.showedToast("恢复成功") || ShadowToast.showedToast("出错"));
        assertTrue(ShadowToast.showedToast("恢复成功"));
        // The restore replaces the rows with the backed-up ones: book 2 is gone and book 1 keeps
        // its name.
        assertNull(bookName(2));
        assertEquals("一", bookName(1));
    }

    @Test
    public void aBackupThatFailsToImportKeepsTheBooks() throws Exception {
        freshDb(0);
        addBook(1, "一", 0);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken");
        dir.mkdirs();
        // The JSON is cut off after the opening bracket, so parsing it must fail.
        Files.write(new File(dir, "book_db.json").toPath(), "{\"BookInfo\":[".getBytes(StandardCharsets.UTF_8));
        BackupUtils.getInstance().restoreDbDataFromSdCard(RuntimeEnvironment.getApplication(), dir.getPath());
        await(() -> ShadowToast.showedToast("数据解析异常"));
        // Book 1 survives the failed import, so existing rows are not lost when parsing fails.
        assertEquals("一", bookName(1));
    }

    @Test
    public void nonVipCannotRestoreALocalBackup() throws Exception {
        freshDb(0);
        login("localfree@example.com", 0);
        BackupTestSupport.installMediaStore();
        addBook(1, "一", 0);
        BackUpActivity backUp = openBackUp();
        backUp.findViewById(R.id.tv_local_backup).performClick();
        runStartedService(LocalBackupService.class);
        assertEquals("local:true", events.next());
        addBook(2, "二", 0);

        backUp.findViewById(R.id.tv_local_backup_history).performClick();
        Local2BackUpHistoryActivity history = Robolectric.buildActivity(Local2BackUpHistoryActivity.class,
                next(backUp, Local2BackUpHistoryActivity.class)).setup().get();
        clickFirstRow(history.findViewById(R.id.recyclerView));
        // For a non-VIP user, tapping a backup opens NewUserWealDialog instead of the restore
        // confirmation. Book 2 stays because nothing was restored.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserWealDialog);
        assertEquals("二", bookName(2));
    }

    @Test
    public void cloudBackupIsRecordedListedAndRestored() throws Exception {
        freshDb(0);
        login("cloud@example.com", 1);
        addBook(1, "一", 0);
        BackUpActivity backUp = openBackUp();
        backUp.findViewById(R.id.tv_cloud_backup).performClick();
        runStartedService(UploadService.class);
        assertEquals("cloud:true", events.next());

        addBook(2, "二", 0);
        backUp.findViewById(R.id.tv_cloud_backup_history).performClick();
        CloudBackUpHistoryActivity history = Robolectric.buildActivity(CloudBackUpHistoryActivity.class,
                next(backUp, CloudBackUpHistoryActivity.class)).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The cloud history loads asynchronously, so the test waits until the one uploaded backup
        // is listed before tapping it.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, history.findViewById(R.id.recoverTitleTv).getVisibility());
        clickFirstRow(list);
        ShadowDialog.getLatestDialog().findViewById(R.id.OkTv).performClick();
        // Both conditions must hold. A database that is briefly empty while the restore runs would
        // pass a check on book 2 alone.
        await(() -> bookName(2) == null && bookName(1) != null);
        assertNull(bookName(2));
    }
}
