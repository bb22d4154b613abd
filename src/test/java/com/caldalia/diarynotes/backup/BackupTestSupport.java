/*
 * Static helpers for the backup and sync tests, in a fixed order of use. An Events recorder is
 * made before the pass runs. login then registers a fresh account over HTTP, writes the session
 * into preferences and waits for the storage client. runStartedService runs whatever service the
 * app queued. await pumps the main looper between checks until a result shows. FakeMediaProvider,
 * once installed, answers media queries from an in-memory table keyed by id, with file bodies in a
 * cache folder.
 */
package com.caldalia.diarynotes.backup;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.caldalia.diarynotes.db.bean.SyncDataInfo;
import com.caldalia.diarynotes.event.EventBackupComplite;
import com.caldalia.diarynotes.event.EventLocalBackupComplite;
import com.caldalia.diarynotes.event.async.EventAsyncInfo;
import com.caldalia.diarynotes.event.async.EventAsyncMessage;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.oss.OSSUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers of the backup and sync jobs: a registered user on the replacement server, the OSS
 * client ready, started services run, the events of a pass collected, and a MediaStore stand-in
 * (Robolectric has no media provider) holding files in a folder.
 */
public final class BackupTestSupport {

    /**
     * Private constructor, since every member is static.
     */
    private BackupTestSupport() {
    }

    /** Events the backup and sync services post. */
    public static class Events {
        /**
         * Messages and completion results in arrival order; completions are added as text with a
         * cloud: or local: prefix.
         */
        public final List<Object> all = new ArrayList<>();
        /** The last remote sync info a pass reported. */
        public SyncDataInfo info;

        public Events() {
            // Registers on construction, so an Events must exist before the pass starts and must
            // be closed afterwards, or it keeps collecting in later tests.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public synchronized void on(EventAsyncMessage e) {
            all.add(e.message);
        }

        @Subscribe
        public synchronized void on(EventAsyncInfo e) {
            // Overwrites rather than appends, so only the latest sync info is kept, and it is not
            // added to all.
            info = e.syncDataInfo;
        }

        @Subscribe
        public synchronized void on(EventBackupComplite e) {
            all.add("cloud:" + e.success);
        }

        @Subscribe
        public synchronized void on(EventLocalBackupComplite e) {
            all.add("local:" + e.success);
        }

        /** Waits for the next event and returns it (as text). */
        public Object next() {
            // Takes the size before waiting, so the result is the first event after this call;
            // with two events recorded, it waits for a third and returns all.get(2).
            final int size = all.size();
            await(() -> all.size() > size);
            return all.get(size);
        }

        public void close() {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Registers a new account, stores userId/userToken as the login does and the VIP fields as
     * given; also makes OkGo and the OSS client ready. Returns the userId.
     */
    public static String login(String account, int vip) throws Exception {
        String base = TestServer.url();
        Application app = RuntimeEnvironment.getApplication();
        // OkGo must be set up before the app makes requests; the register call here uses a plain
        // OkHttpClient.
        NetManage.getInstance().initOkGo(app);
        Request request = new Request.Builder().url(base + "/union/app/user/register")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"account\":\"" + account + System.nanoTime() + "\",\"password\":\"0a\"}")).build();
        JsonObject user;
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // Expects data.userInfo in the reply; a reply without it fails here with an exception.
            user = new JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonObject("userInfo");
        }
        String userId = user.get("userId").getAsString();
        // These are the keys the login writes; vipType and vipState get the same value, so any
        // nonzero vip makes the user a member.
        SPUtils.put(app, "userId", userId);
        SPUtils.put(app, "userToken", user.get("token").getAsString());
        SPUtils.put(app, "vipType", vip);
        SPUtils.put(app, "vipState", vip);
        // The client field may be filled after init returns, so the loop below reads the private
        // ossClient by reflection until it is non-null.
        OSSUtils.getInstance().init();
        Field client = OSSUtils.class.getDeclaredField("ossClient");
        client.setAccessible(true);
        await(() -> {
            try {
                return client.get(OSSUtils.getInstance()) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return userId;
    }

    /** Runs the service the app last started, the way the system would. */
    public static <S extends Service> S runStartedService(Class<S> type) {
        // Takes the oldest queued start intent; each call uses up one, so two started services
        // need two calls, in start order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no service started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // create followed by startCommand with flags 0 and start id 1 matches what the system
        // calls; onDestroy is not run.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // Up to 500 rounds of idle plus a 20 ms sleep, about 10 s; the condition is tested before
        // each round, so one that already holds ends the loop at once.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs tasks queued after the final check, before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The services cast ActivityManager.getRunningServices to ArrayList, as the platform returns;
     * Robolectric's list is another type.
     */
    @Implements(ActivityManager.class)
    public static class RunningServicesAsArrayList extends ShadowActivityManager {
        @Implementation
        @Override
        protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
            // Copies into an ArrayList so the services' cast succeeds; this shadow only takes
            // effect when a test's config lists it among its shadows.
            return new ArrayList<>(super.getRunningServices(maxNum));
        }
    }

    public static void installMediaStore() {
        // Registers the provider under the media authority so MediaStore URIs reach it; call this
        // before the code under test touches media.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
    }

    /** MediaStore.Files stand-in: rows with display name, relative path, size and date; files in a folder. */
    public static class FakeMediaProvider extends ContentProvider {
        /**
         * TreeMap keeps rows in id order, so queries list items in insertion order.
         */
        private final Map<Long, ContentValues> rows = new TreeMap<>();
        private File dir;

        @Override
        public boolean onCreate() {
            // The nanoTime suffix gives each provider its own new folder, so tests do not see each
            // other's files.
            dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media" + System.nanoTime());
            dir.mkdirs();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The id is the row count plus one, so the first insert gets 1 and the second gets 2.
            long id = rows.size() + 1;
            ContentValues row = new ContentValues(values);
            // DATE_ADDED is set to the id, so it rises with each insert and sorts like insertion
            // order.
            row.put(MediaStore.MediaColumns.DATE_ADDED, id);
            rows.put(id, row);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // The file is named by the URI's last segment, which for an inserted item's URI is
                // its id; the mode string, such as "w" or "r", is parsed into open flags.
                return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // These four columns are returned whatever projection is asked for.
            String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_ADDED};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Map.Entry<Long, ContentValues> e : rows.entrySet()) {
                ContentValues row = e.getValue();
                // Only args[0] is used and compared with the row's relative path; the selection
                // text is ignored, and null args list every row.
                if (args == null || args[0].equals(row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))) {
                    // SIZE comes from the file on disk and is 0 while nothing has been written to
                    // it.
                    cursor.addRow(new Object[]{e.getKey(), row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                            new File(dir, String.valueOf(e.getKey())).length(), row.getAsLong(MediaStore.MediaColumns.DATE_ADDED)});
                }
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Removes only the row and leaves its file in the folder; returns 1 if a row with that
            // id existed, otherwise 0.
            return rows.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Changes are not applied, and 0 rows are reported.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
