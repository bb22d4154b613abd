/*
 * Foreground service that exports the book database to a JSON file in an app cache folder and
 * uploads it through OSSUtils under the stored user id. It then sends the returned object key to
 * the server as the account's backup URL. Each finishing path posts EventBackupComplite with true
 * or false and calls stopSelf, except when no user id is stored; that case stops without any
 * event. The export runs on an RxJava io thread, and the upload chain starts from the main thread.
 * Notification setup mirrors LocalBackupService but uses its own id.
 */
package com.caldalia.diarynotes.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.event.EventBackupComplite;
import com.caldalia.diarynotes.net.Url;
import com.caldalia.diarynotes.ui.activity.time.NotificationUtils;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StorageUtils;
import com.caldalia.diarynotes.utils.backup.DataExporter;
import com.caldalia.diarynotes.utils.backup.DataJsonExporter;
import com.caldalia.diarynotes.utils.backup.ExportConfig;
import com.caldalia.diarynotes.utils.oss.OSSUtils;
import com.caldalia.module.login.DailyCallBack;
import com.caldalia.module.login.user.DailyResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @descriPtion: 上传服务
 */
public class UploadService extends Service {

    private static final String DATA_NAME = "book_db";
    /**
     * Set in startUpload from the external disk cache folder named cloudBackup. The export reads
     * it, so startUpload must run before backupDbDataToSdCard.
     */
    private String CLOUD_BACKUP_PATH;
    /**
     * Full path of DATA_JSON inside that folder. This is the file uploaded, so it must match where
     * the exporter writes.
     */
    private String path;
    private CompositeDisposable compositeDisposable;
    private Intent messageIntent;
    private PendingIntent pendingIntent;
    private NotificationManager notificationManager;
    /**
     * Differs from LocalBackupService's 1002, so both services can show their notifications at the
     * same time.
     */
    public static final int NOTIFICATION_ID = 1001;
    public static final String NAME = "com.caldalia.diarynotes.service.UploadService";

    private static final String DATA_JSON = "book_db.json";

    public static void start(Context context) {
        if (!isServiceRunning(context, NAME)) {
            context.startForegroundService(new Intent(context, UploadService.class));
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Read from SPUtils in startUpload and passed as the upload owner in backUpToCloud.
     */
    private String userId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        compositeDisposable = new CompositeDisposable();
        createNotification();
        // As in LocalBackupService, createNotification must run first to fill the notification
        // field.
        startForegroundService();
        startUpload();
        return super.onStartCommand(intent, flags, startId);
    }

    private void startForegroundService() {

        // With notifications denied on Android 13+, the field was never set, so a notification is
        // built here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            // getManager creates the channel, which createNotification skipped.
            new NotificationUtils(this).getManager();
            Notification notification = new NotificationCompat.Builder(this, "channel_id_other")
                    .setContentTitle("数据云备份中...")
                    .setContentText("备份服务运行中")
                    .setSmallIcon(R.mipmap.app_logo)
                    .setOngoing(true)
                    .build();
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            return;
        }
        // The typed startForeground overload needs Android 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private void createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        NotificationChannel mChannel =
                new NotificationChannel("channel_id_other", "tomato", NotificationManager.IMPORTANCE_LOW);// 所有的渠道id可以共同使用一个name和description
        // The channel id is shared with LocalBackupService, so whichever service ran last sets the
        // channel's description.
        mChannel.setDescription("cloudBackUp");
        mChannel.setSound(null, null);
        mChannel.enableVibration(false);

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this, "channel_id_other")
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle("数据云备份中...")
                .setAutoCancel(false)
                .setOngoing(true);
        NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (null != systemService) {
            systemService.createNotificationChannel(mChannel);
            notification = notificationCompat.build();
            systemService.notify(NOTIFICATION_ID, notification);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
        }
    }

    private Notification notification;

    public void startUpload() {
        // An empty string is the default when no user is stored.
        userId = (String) SPUtils.get(this, "userId", "");
        // With no user id, the service stops without posting any EventBackupComplite, even though
        // the foreground notification was already shown.
        if (TextUtils.isEmpty(userId)) {
            stopSelf();
            return;
        }
        CLOUD_BACKUP_PATH = StorageUtils.getExternalDiskCacheDir(MainApplication.getContext(), "cloudBackup").getPath();
        path = CLOUD_BACKUP_PATH + File.separator + DATA_JSON;
        backupDbDataToSdCard();
    }

    private void backupDbDataToSdCard() {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // There is no version branch: the export always goes to the app cache folder.
                File file = new File(CLOUD_BACKUP_PATH);
                ExportConfig exportConfig = new ExportConfig(DaoManager.getInstance().getSQLiteDatabase()
                        , DATA_NAME
                        , file
                        , ExportConfig.ExportType.JSON
                );

                DataExporter exporter = new DataJsonExporter(exportConfig.getDb(), exportConfig.getDirectory());
                try {
                    exporter.export(exportConfig);
                } catch (Exception e) {
                    Log.e("DataExporter", e.getMessage(), e);
                    // Rethrown so that onError posts a failure event; a failed export never
                    // reaches the upload step.
                    throw e;
                } finally {
                    exporter.closeDb();
                }
                // onNext ignores the emitted path and reads the path field directly.
                emitter.onNext(path);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Runs on the main thread and hands the upload to OSSUtils, which reports
                        // back through callbacks.
                        backUpToCloud();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        EventBus.getDefault().post(new EventBackupComplite(false));
                        stopSelf();
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    private void backUpToCloud() {
        Log.e("checkStatus", "count:backUpToCloud");
        // The server update starts only from the upload's success callback, so the service stays
        // alive until that request answers.
        OSSUtils.getInstance().uploadBackUpFile(userId, path, new OSSUtils.IOSSListener() {
            @Override
            public void onSuccess(String objectKey) {
                // Builds the body {"backUpUrl":"objectKey"} by string concatenation, with the
                // uploaded object key as the value.
                String jsonParam = "{" +
                        "\"" + "backUpUrl" + "\"" + ":" + "\"" + objectKey + "\"" +

                        "}";
                // Passed to DailyCallBack with the body; it is an empty string when no token is
                // stored.
                String userToken = (String) SPUtils.get(UploadService.this, "userToken", "");
                PostRequest request = OkGo.post(Url.IUser.UPDATE_BACK_UP_URL).upJson(jsonParam);
                request.execute(new DailyCallBack<String>(String.class, jsonParam, userToken) {
                    @Override
                    public void loadSuccess(DailyResponse<String> responseHttp) {
                        Log.e("checkStatus", "count:" + responseHttp);
                        // A response counts as success only when isSuccessCode accepts its code;
                        // any other code posts failure.
                        if (responseHttp.isSuccessCode()) {
                            EventBus.getDefault().post(new EventBackupComplite(true));

                            stopSelf();
                        } else {
                            EventBus.getDefault().post(new EventBackupComplite(false));
                            stopSelf();
                        }
                    }

                    @Override
                    public void onError(Response<DailyResponse<String>> response) {
                        // Base error handling runs first; then failure is posted and the service
                        // stops.
                        super.onError(response);
                        EventBus.getDefault().post(new EventBackupComplite(false));
                        stopSelf();
                    }
                });
            }

            @Override
            public void onFail() {
                // An upload failure posts the same false event as a server failure, so listeners
                // cannot tell which step failed.
                EventBus.getDefault().post(new EventBackupComplite(false));
                stopSelf();
            }
        });
    }

    @Override
    public void onDestroy() {

        // Only the export subscription is in this container, so the OSS upload and the HTTP
        // request are not cancelled here.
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
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(Integer.MAX_VALUE);
        // Linear scan that returns true at the first running service whose class name equals
        // serviceName.
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(serviceName)) {
                return true;
            }
        }
        return false;
    }


}
