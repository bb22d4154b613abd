/*
 * Android foreground service that exports the book database as JSON, compresses it, and saves a
 * timestamped backup in a ReadingNote/backup folder. It then posts the result on EventBus and
 * stops itself. Each start command first shows a notification and enters the foreground, as a
 * service launched through startForegroundService must do. The export runs on an RxJava io thread
 * and results return on the main thread. The subscription is held in compositeDisposable so that
 * onDestroy can cancel it. Android 10 and later save through MediaStore; older versions write
 * files straight to external storage.
 */
package com.caldalia.diarynotes.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.event.EventLocalBackupComplite;
import com.caldalia.diarynotes.ui.activity.time.NotificationUtils;
import com.caldalia.diarynotes.utils.FileUtils;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.backup.DataExporter;
import com.caldalia.diarynotes.utils.backup.DataJsonExporter;
import com.caldalia.diarynotes.utils.backup.ExportConfig;
import com.caldalia.diarynotes.utils.localbackup.LocalDataExporter;
import com.caldalia.diarynotes.utils.localbackup.LocalDataJsonExporter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * @descriPtion: 本地备份
 */
public class LocalBackupService extends Service {

    /**
     * Base name handed to ExportConfig in both export branches.
     */
    private static final String DATA_NAME = "book_db";
    /**
     * Created anew in each onStartCommand and disposed in onDestroy; it holds the export
     * subscription.
     */
    private CompositeDisposable compositeDisposable;
    private NotificationManager notificationManager;
    /**
     * Shared by the progress notification and every startForeground call. It differs from
     * UploadService's id, so the two services' notifications do not replace each other.
     */
    public static final int NOTIFICATION_ID = 1002;
    /**
     * Must equal this class's fully qualified name, because isServiceRunning compares it with the
     * class names of running services.
     */
    public static final String NAME = "com.caldalia.diarynotes.service.LocalBackupService";

    /**
     * File the older-Android branch expects in the export folder after exporting; it is zipped
     * into the .note archive and then deleted.
     */
    private static final String DATA_JSON = "book_db.json";

    /**
     * Starts the service only when no running service has this class name, so repeated calls
     * during a backup start nothing new.
     */
    public static void start(Context context) {
        if (!isServiceRunning(context, NAME)) {
            context.startForegroundService(new Intent(context, LocalBackupService.class));
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        compositeDisposable = new CompositeDisposable();
        // Order matters: createNotification fills the notification field that
        // startForegroundService reuses, and both must run before the export begins.
        createNotification();
        startForegroundService();
        startUpload();
        return super.onStartCommand(intent, flags, startId);
    }

    private void startForegroundService() {

        // With notifications denied on Android 13+, createNotification returned early and left the
        // field unset. This branch therefore builds its own notification so the service can still
        // enter the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            // getManager creates the channel, which createNotification skipped.
            new NotificationUtils(this).getManager();
            // Local variable that shadows the field; only this branch uses it.
            Notification notification = new NotificationCompat.Builder(this, "channel_id_other")
                    .setContentTitle("数据本地备份中...")
                    .setContentText("备份服务运行中")
                    .setSmallIcon(R.mipmap.app_logo)
                    .setOngoing(true)
                    .build();
            // The three-argument overload is available because this branch runs only on Android
            // 13+.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            return;
        }
        // startForeground with a service type exists from Android 10; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Repeats the foreground call that createNotification already made, with the same id
            // and notification.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private void createNotification() {
        // Notifications are not permitted here, so this returns early and startForegroundService
        // takes its own branch instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Low importance, no sound and no vibration keep the backup notice quiet. The platform
        // accepts re-creating a channel with an existing id, so each start may call this again.
        NotificationChannel mChannel =
                new NotificationChannel("channel_id_other", "tomato", NotificationManager.IMPORTANCE_LOW);// 所有的渠道id可以共同使用一个name和description
        mChannel.setDescription("tomato time");
        mChannel.setSound(null, null);
        mChannel.enableVibration(false);

        // Ongoing and not auto-cancelled, so the user cannot dismiss it while the backup runs.
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this, "channel_id_other")
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle("数据本地备份中...")
                .setAutoCancel(false)
                .setOngoing(true);
        NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (null != systemService) {
            systemService.createNotificationChannel(mChannel);
            // Stored in the field so that startForegroundService can reuse it.
            notification = notificationCompat.build();
            systemService.notify(NOTIFICATION_ID, notification);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
        }
    }

    /**
     * Written only by createNotification; startForegroundService reads it when the permission
     * branch was not taken.
     */
    private Notification notification;

    /**
     * Delegates straight to the local backup routine; nothing is sent over the network.
     */
    public void startUpload() {
        backupDbDataToSdCard();
    }

    private void backupDbDataToSdCard() {

        // On success it emits one value and then completes; otherwise it errors. The observer
        // ignores the value and only tells success from failure.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                // Android 10+ goes through MediaStore instead of a raw external-storage path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // No directory is given, because this exporter returns its output as a string
                    // rather than writing a file.
                    ExportConfig exportConfig = new ExportConfig(DaoManager.getInstance().getSQLiteDatabase()
                            , DATA_NAME
                            , null
                            , ExportConfig.ExportType.JSON
                    );

                    LocalDataExporter exporter = new LocalDataJsonExporter(DaoManager.getInstance().getSQLiteDatabase());
                    try {
                        exporter.export(exportConfig);
                        // The whole database JSON is held in memory as one string before
                        // compression.
                        String result = exporter.getExportAsString();

                        // The pattern yyyyMMdd-HHmmss gives eight date digits, a dash, six time
                        // digits and then .no, so names are unique only to the second.
                        String fileName = StringUtil.converToString(new Date(), "yyyyMMdd-HHmmss") + ".no";
                        writeToMediaStore(result, fileName);

                    } catch (Exception e) {
                        Log.e("DataExporter", e.getMessage(), e);
                        // Rethrown so that Observable.create routes it to onError, which posts a
                        // failure event.
                        throw e;
                    } finally {
                        // closeDb runs whether or not the export succeeded.
                        exporter.closeDb();
                    }
                    // The emitted empty string is never read; only the emission matters.
                    emitter.onNext("");
                    emitter.onComplete();
                } else {
                    // Fixed folder under the external storage root; writing there requires the app
                    // to hold storage write permission.
                    String jsonDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "ReadingNote/backup/";
                    File file = new File(jsonDir);

                    ExportConfig exportConfig = new ExportConfig(DaoManager.getInstance().getSQLiteDatabase()
                            , DATA_NAME
                            , file
                            , ExportConfig.ExportType.JSON
                    );

                    DataExporter exporter = new DataJsonExporter(exportConfig.getDb(), exportConfig.getDirectory());
                    try {
                        // Failures here are logged but not rethrown. The zip and delete steps
                        // still run, and success is reported unless one of them throws.
                        exporter.export(exportConfig);
                    } catch (Exception e) {
                        Log.e("DataExporter", e.getMessage(), e);
                    } finally {
                        exporter.closeDb();
                    }
                    String dataPath = jsonDir + DATA_JSON;
                    // The archive name uses a yyyy-MM-dd-HH-mm-ss timestamp with a .note
                    // extension, a different pattern and extension from the Android 10+ branch.
                    String outputPath = jsonDir + StringUtil.converToString(new Date(), "yyyy-MM-dd-HH-mm-ss") + ".note";
                    FileUtils.zip(dataPath, outputPath);
                    // Once the archive exists, the uncompressed JSON is removed, leaving only the
                    // .note file.
                    FileUtils.delete(dataPath);
                    emitter.onNext(outputPath);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose it; after disposal none of the callbacks
                        // below are delivered.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The outcome is posted before stopSelf, which leads to onDestroy.
                        EventBus.getDefault().post(new EventLocalBackupComplite(true));
                        stopSelf();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any exception thrown by either branch arrives here and is reported as a
                        // failed backup.
                        EventBus.getDefault().post(new EventLocalBackupComplite(false));
                        stopSelf();
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    /**
     * Builds an in-memory zip holding one entry, data.text, that contains the JSON text. It then
     * inserts a Documents/ReadingNote/backup/ file through MediaStore and writes the archive bytes
     * into it. If insert or openOutputStream returns null, the method returns without writing and
     * without throwing.
     */
    private void writeToMediaStore(String json, String fileName) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PrintStream encodes the string with the platform default charset.
        PrintStream printStream = new PrintStream(outputStream);
        printStream.print(json);
        printStream.close();


        ByteArrayOutputStream zipOutputStream = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(zipOutputStream);

        // 添加压缩条目
        ZipEntry zipEntry = new ZipEntry("data.text");
        zip.putNextEntry(zipEntry);
        zip.write(outputStream.toByteArray());
        zip.closeEntry();
        // Closing the zip stream writes the archive's central directory; reading the buffer before
        // this would yield an incomplete zip.
        zip.close();


        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream"); // MIME type for arbitrary binary data
        // RELATIVE_PATH is honoured from Android 10, which the caller's branch guarantees.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/ReadingNote/backup/"); // Custom directory under Documents

        Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);

        if (uri != null) {
            OutputStream outStream = resolver.openOutputStream(uri);
            if (outStream != null) {
                try {
                    outStream.write(zipOutputStream.toByteArray());
                } finally {
                    // Closed in finally so the MediaStore file handle is released even if the
                    // write fails.
                    outStream.close();
                }
            }
        }


    }

    @Override
    public void onDestroy() {

        // Cancels an export still in progress when the service stops.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (null != notificationManager) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }


    /**
     * 检查服务是否正在执行
     *
     * @return true 执行中  false 未执行
     */
    public static boolean isServiceRunning(Context context, String serviceName) {

        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // On recent Android versions getRunningServices returns only the caller's own services,
        // which is enough to check this app's service.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(Integer.MAX_VALUE);
        // Linear scan that returns true at the first service whose class name equals serviceName.
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                return true;
            }
        }
        return false;
    }


}
