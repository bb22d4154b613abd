/*
 * Runs a foreground service that keeps the local database in step with a remote object store. It
 * uses a small remote sync-info JSON that records a full snapshot, a current incremental file, the
 * previous incremental file and their version numbers. Each start downloads that info, and
 * checkSyncDataInfo compares it with the locally stored data version and first-full timestamp to
 * pick one step: upload a full snapshot, load it, load an increment, or upload an increment. Load
 * steps raise the local version and call checkSyncDataInfo again, so one run can chain several
 * loads before a final upload. Disk and database work runs on the RxJava io scheduler with results
 * observed on the main thread, and outcomes end in successStop or errorStop, which stop the
 * service.
 */
package com.caldalia.diarynotes.service;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.SyncDataInfo;
import com.caldalia.diarynotes.db.entity.SyncableEntity;
import com.caldalia.diarynotes.db.manager.BaseSyncDbManager;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.event.EventLoadFullDataEnd;
import com.caldalia.diarynotes.event.EventLoadFullDataStart;
import com.caldalia.diarynotes.event.EventRestoreComplite;
import com.caldalia.diarynotes.event.async.EventAsyncInfo;
import com.caldalia.diarynotes.event.async.EventAsyncMessage;
import com.caldalia.diarynotes.manager.UserPreferenceManager;
import com.caldalia.diarynotes.ui.activity.time.NotificationUtils;
import com.caldalia.diarynotes.utils.AppUtils;
import com.caldalia.diarynotes.utils.FileUtils;
import com.caldalia.diarynotes.utils.Network;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.backup.DataExporter;
import com.caldalia.diarynotes.utils.backup.DataJsonExporter;
import com.caldalia.diarynotes.utils.backup.DataJsonImporter;
import com.caldalia.diarynotes.utils.backup.ExportConfig;
import com.caldalia.diarynotes.utils.backup.ImportConfig;
import com.caldalia.diarynotes.utils.backup.OwnBackUpUtil;
import com.caldalia.diarynotes.utils.oss.OSSUtils;
import com.caldalia.diarynotes.utils.sync.SyncDataUtils;
import com.caldalia.module.login.UiHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SyncDataService extends Service {
    /**
     * Passed to AppUtils.isServiceRunning in start to detect a running instance, so it has to stay
     * equal to this class's fully qualified name.
     */
    public static final String NAME = "com.caldalia.diarynotes.service.SyncDataService";
    /**
     * Local file name of the exported full snapshot inside SYNC_PATH; the downloaded full snapshot
     * is saved under the same name plus ".zip", so an export and a download share one scratch
     * file.
     */
    private static final String DATA_JSON = "book_db.json";
    /**
     * Used both for the outgoing increment written in startUploadIncreData and, plus ".zip", for
     * the downloaded increment, whose extracted file is read back under the literal
     * "IncreData.json".
     */
    private static final String INCRE_DATA_JSON = "IncreData.json";
    /**
     * One id is shared by the manager notify call, every startForeground call and the cancel in
     * onDestroy, so they all address the same notification.
     */
    private static final int NOTIFY_ID = 20033;
    /**
     * Threshold on the row count of an uploaded increment: 101 or more rows (strictly greater than
     * 100) makes startUploadIncreData follow the upload with a full backup.
     */
    private static final int INCRE_DATA_MAX_SIZE = 100;
    /**
     * Created in onStartCommand and disposed in onDestroy; every Rx subscription in this class
     * adds its Disposable here so pending io work is cut off when the service is destroyed.
     */
    private CompositeDisposable compositeDisposable;
    private NotificationUtils notificationUtils;
    private NotificationCompat.Builder builder;
    /**
     * Local scratch directory from SyncDataUtils, set in onStartCommand before startSync; every
     * zip, JSON and unzip path in this class is built from it.
     */
    private String SYNC_PATH;
    /**
     * Remote object key of the sync-info file for the logged-in user; it stays "" when no userId
     * is stored, in which case the service stops before any download.
     */
    private String syncDataInfoObjectName = "";
    /**
     * Pool of remote object names that data files may be uploaded to; getEmptyFileObjectName picks
     * from it in list order.
     */
    private List<String> syncDataFileObjectNames;
    /**
     * Row count of the last increment built by getJsonObject, read after that increment's info
     * upload to decide on a follow-up full backup.
     */
    private int uploadDataSize;

    /**
     * Starts a sync pass only when a network is connected and no instance is running.
     * startForegroundService obliges the service to call startForeground shortly after starting,
     * which onStartCommand does on every branch before any network work.
     */
    public static void start(Context context) {
        if (Network.isNetworkConnected(context) && !AppUtils.isServiceRunning(context, NAME)) {
            context.startForegroundService(new Intent(context, SyncDataService.class));
            showTipToast("自动云同步启动");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both helpers are created on each start command, so the subscriptions and notification
        // belong to the current pass.
        compositeDisposable = new CompositeDisposable();
        notificationUtils = new NotificationUtils(this);
        // On Android 13 and later without POST_NOTIFICATIONS, startForeground is given a
        // notification built directly on channel "channel_id_other" and no manager notify call is
        // made; builder is still assigned but not posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(SyncDataService.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                builder = notificationUtils.getNotification("读书笔记", "数据同步服务运行中");
                Notification notification = new androidx.core.app.NotificationCompat.Builder(this, "channel_id_other")
                        .setContentTitle("读书笔记")
                        .setContentText("数据同步服务运行中")
                        .setSmallIcon(R.mipmap.app_logo)
                        .setOngoing(true)
                        .build();
                // The three-argument startForeground with a data-sync type needs API 29; this
                // branch only runs on API 33 or later, so the overload is always available here.
                startForeground(NOTIFY_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                builder = notificationUtils.getNotification("读书笔记", "数据自动同步中...");
                notificationUtils.getManager().notify(NOTIFY_ID, builder.build());
                // The typed overload exists from API 29; older releases fall back to the
                // two-argument form with the same id and notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(NOTIFY_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                } else {
                    startForeground(NOTIFY_ID, builder.build());
                }
            }
        } else {
            builder = notificationUtils.getNotification("读书笔记", "数据自动同步中...");
            notificationUtils.getManager().notify(NOTIFY_ID, builder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFY_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(NOTIFY_ID, builder.build());
            }
        }
        // Set before startSync because every local path the sync steps use is derived from it.
        SYNC_PATH = SyncDataUtils.getSyncPath();
        // The stored userId selects the user's sync-info key and candidate data-file keys; an
        // empty value stops the service with a login prompt message and no sync runs.
        String userId = (String) SPUtils.get(MainApplication.getInstance(), "userId", "");
        if (!TextUtils.isEmpty(userId)) {
            syncDataInfoObjectName = SyncDataUtils.getSyncDataInfoObjectName(userId);
            syncDataFileObjectNames = SyncDataUtils.getSyncDataFileObjectNames(userId);
            startSync();
        } else {
            errorStop("请先登陆");
        }
        // Returns the Service base class's default start mode; the pass itself is driven by the
        // async callbacks started above.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startSync() {
        //下载远端的 syncDataInfo.json 文件 获取最新版本
        String saveFilePathZip = SYNC_PATH + File.separator + "syncDataInfo.json.zip";
        OSSUtils.getInstance().downLoadSyncDataInfoFile(syncDataInfoObjectName, saveFilePathZip, new OSSUtils.IOSSDownloadFileListener() {
            @Override
            public void onSuccess(String zipPath) {
                Observable.create(new ObservableOnSubscribe<SyncDataInfo>() {
                    @Override
                    public void subscribe(ObservableEmitter<SyncDataInfo> e) throws IOException {
                        try {
                            // Unzip target is the download's parent directory; an empty path emits
                            // null, which the observer turns into a parse-failure stop.
                            String unZipPath = new File(zipPath).getParentFile().getPath();
                            if (TextUtils.isEmpty(unZipPath)) {
                                e.onNext(null);
                                return;
                            }
                            FileUtils.unzip(zipPath, unZipPath);
                            //解压后的同步信息 json 文件路径
                            File loadJsonFile = new File(unZipPath, "syncDataInfo.json");
                            Gson gson = new Gson();
                            try (FileReader reader = new FileReader(loadJsonFile)) {
                                // Expects a top-level JSON object with a "syncDataInfo" member. A
                                // missing member, an IO failure or any other exception ends in
                                // errorStop with the same parse-failure message.
                                JsonObject allData = gson.fromJson(reader, JsonObject.class);
                                Type syncDataInfoType = new TypeToken<SyncDataInfo>() {
                                }.getType();
                                if (allData.has("syncDataInfo")) {
                                    SyncDataInfo syncDataInfo = gson.fromJson(allData.get("syncDataInfo"), syncDataInfoType);
                                    e.onNext(syncDataInfo);
                                } else {
                                    e.onNext(null);
                                }
                            } catch (IOException exception) {
                                e.onError(exception);
                            }
                        } catch (Exception exception1) {
                            e.onError(exception1);
                        }
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SyncDataInfo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(SyncDataInfo syncDataInfo) {
                                if (syncDataInfo != null) {
                                    // Sync decisions start here on the main thread; the info event
                                    // is posted right after checkSyncDataInfo has kicked off the
                                    // chosen step.
                                    checkSyncDataInfo(syncDataInfo);
                                    EventBus.getDefault().post(new EventAsyncInfo(syncDataInfo));
                                } else {
                                    errorStop("同步信息文件解析异常");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                errorStop("同步信息文件解析异常");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

            @Override
            public void onError(@Nullable String status, @Nullable String message) {
                // The OSS status "NoSuchKey" is passed through unchanged as the stop message, so
                // listeners can tell an absent remote sync-info object apart from other download
                // errors.
                UiHandler.post(() -> {
                    if ("NoSuchKey".equals(status)) {
                        errorStop("NoSuchKey");
                    } else {
                        errorStop("同步信息文件下载失败");
                    }
                });
            }

            @Override
            public void onFail() {
                errorStop("同步信息文件下载失败");
            }
        });
    }

    /**
     * Chooses the next sync step from the local data version and the remote info. Worked case:
     * local -1, remote full 3, incre 4 loads the full snapshot (local becomes 3), re-enters, finds
     * 3 < 4 and loads the increment (local becomes 4), re-enters again and reaches
     * startUploadIncreData. Each re-entry follows a raise of the local version, which moves the
     * chain toward the upload step.
     */
    public void checkSyncDataInfo(@Nullable SyncDataInfo syncDataInfo) {
        int dataVersion = UserPreferenceManager.getInstance().getDataVersion();
        // -1 means this device holds no synced version yet; it then either seeds the remote chain
        // from local data or adopts the remote full snapshot.
        if (dataVersion == -1) {
            //本地没有数据，观察远端是否有全量同步数据
            if (syncDataInfo == null || syncDataInfo.getFullVersion() == -1) {
                //远端没有全量同步数据，使用本地全量数据
                startFullBackup(null, dataVersion);
            } else {
                startLoadFullData(syncDataInfo);
            }
            return;
        }

        //本地数据不为空，观察远端是否为空或数据版本是否一致
        if (syncDataInfo != null) {
            // The first-full timestamp identifies a remote chain; when it differs from the one
            // stored locally, local version numbers belong to another chain and cannot be
            // compared, so the remote full snapshot is reloaded.
            if (syncDataInfo.getFullVersion() != -1 && syncDataInfo.getFirstFullTimestamp() != UserPreferenceManager.getInstance().getFirstFullTimestamp()) {
                startLoadFullData(syncDataInfo);
            } else {
                if (syncDataInfo.getFullVersion() == -1) {
                    // Remote info exists but records no full snapshot while this device already
                    // has a version, so nothing is uploaded or loaded in this pass.
                    errorStop("等待其他设备全量数据同步");
                } else if (dataVersion >= syncDataInfo.getFullVersion()) {
                    // Local is at or past the full snapshot. Example: local 5 with full 3 and
                    // incre 4 uploads local changes; local 5 with incre 6 downloads the increment
                    // first.
                    if (dataVersion >= syncDataInfo.getIncreVersion()) {
                        //开始上传增量文件
                        startUploadIncreData(syncDataInfo, dataVersion);
                    } else {
                        //开始下载远端同步数据
                        startLoadIncreData(syncDataInfo, dataVersion);
                    }
                } else {
                    // Local is behind the full snapshot. Example: preFull 1, full 3 and local 2
                    // can catch up through the previous increment; local 0 is older than that
                    // increment covers and reloads the full snapshot.
                    if (dataVersion >= syncDataInfo.getPreFullVersion()) {
                        startLoadPreIncreData(syncDataInfo, dataVersion);
                    } else {
                        startLoadFullData(syncDataInfo);
                    }
                }
            }
        } else {
            errorStop("非正常情况停止");
        }
    }

    /**
     * Returns the first candidate name not referenced as full, current or previous incremental
     * file, so a new upload never overwrites an object the remote info still points to. Example:
     * candidates [A, B, C, D] with full A, incre B and preIncre C yield D. With no candidates, or
     * with every candidate referenced, the result is "". With null info the first candidate is
     * returned.
     */
    private String getEmptyFileObjectName(SyncDataInfo syncDataInfo) {
        //正常时，会在 fullversion 和 increVersion 下运行上传和更新，所以可以按顺序获取空闲文件名
        if (syncDataFileObjectNames == null || syncDataFileObjectNames.isEmpty()) {
            return "";
        }
        if (syncDataInfo == null) {
            return syncDataFileObjectNames.get(0);
        }
        Set<String> usedObjectNames = new HashSet<>();
        addIfNotNull(usedObjectNames, syncDataInfo.getFullFile());
        addIfNotNull(usedObjectNames, syncDataInfo.getIncreFile());
        addIfNotNull(usedObjectNames, syncDataInfo.getPreIncreFile());

        for (String objectName : syncDataFileObjectNames) {
            if (!usedObjectNames.contains(objectName)) {
                return objectName;
            }
        }
        return "";
    }

    /**
     * Empty names are skipped, since cleared file fields are stored as "".
     */
    private void addIfNotNull(Set<String> usedObjectNames, String fileName) {
        if (fileName != null && !fileName.isEmpty()) {
            usedObjectNames.add(fileName);
        }
    }

    /**
     * With null info, creates a new remote chain at version 0 from the local database. With
     * existing info, rotates it: the current increment becomes the previous one and the new
     * snapshot becomes the full file.
     */
    private void startFullBackup(@Nullable SyncDataInfo syncDataInfo, int dataVersion) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws IOException {
                //导出到本地数据
                File file = new File(SYNC_PATH);
                // The exporter gets DATA_JSON without its extension as the base name and SYNC_PATH
                // as directory; the zip step below reads SYNC_PATH/book_db.json.
                ExportConfig exportConfig = new ExportConfig(DaoManager.getInstance().getSQLiteDatabase(), DATA_JSON.substring(0, DATA_JSON.lastIndexOf(".")), file, ExportConfig.ExportType.JSON);
                DataExporter dataExporter = new DataJsonExporter(exportConfig.getDb(), exportConfig.getDirectory());
                try {
                    dataExporter.export(exportConfig);
                } catch (Exception exception) {
                    Log.e("DataExporter", exception.getMessage(), exception);
                    e.onError(exception);
                } finally {
                    dataExporter.closeDb();
                }
                //压缩zip
                String json = SYNC_PATH + File.separator + DATA_JSON;
                String zipPath = json + ".zip";
                FileUtils.zip(json, zipPath);
                //交给订阅者上传zip文件
                e.onNext(zipPath);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(String zipPath) {
                        // Upload target is a name free in the current info; with null info that is
                        // the first candidate.
                        String fullVersionOver = getEmptyFileObjectName(syncDataInfo);
                        OSSUtils.getInstance().uploadSyncDataFile(fullVersionOver, zipPath, new OSSUtils.IOSSListener() {
                            @Override
                            public void onSuccess(String object) {
                                UiHandler.post(() -> {
                                    if (syncDataInfo == null) {
                                        SyncDataInfo newInfo = new SyncDataInfo();
                                        // A new chain starts at full version 0 with no increments;
                                        // uploadSyncDataInfo then sets local to dataVersion + 1,
                                        // and since this path runs with dataVersion -1, local
                                        // becomes 0 and matches.
                                        newInfo.setFullVersion(0);
                                        newInfo.setFullFile(object);
                                        newInfo.setIncreVersion(-1);
                                        newInfo.setIncreFile("");
                                        newInfo.setPreFullVersion(-1);
                                        newInfo.setPreIncreFile("");
                                        // The same timestamp is written remotely and locally;
                                        // checkSyncDataInfo compares the two later to detect a
                                        // different chain.
                                        long timeInMillis = Calendar.getInstance().getTimeInMillis();
                                        newInfo.setFirstFullTimestamp(timeInMillis);
                                        UserPreferenceManager.getInstance().setFirstFullTimestamp(timeInMillis);
                                        uploadSyncDataInfo(newInfo, dataVersion);
                                    } else {
                                        // Rotation example: full 3, incre 5 with file B becomes
                                        // preFull 3, preIncre B, full 5, incre -1. A device at 3
                                        // or above can still reach 5 by applying B, because B held
                                        // all changes since version 3.
                                        syncDataInfo.setPreFullVersion(syncDataInfo.getFullVersion());
                                        syncDataInfo.setPreIncreFile(syncDataInfo.getIncreFile());
                                        // The new snapshot takes the increment's version because
                                        // it is only triggered right after an increment upload,
                                        // which already set increVersion to dataVersion + 1.
                                        syncDataInfo.setFullVersion(syncDataInfo.getIncreVersion());
                                        syncDataInfo.setFullFile(object);
                                        syncDataInfo.setIncreVersion(-1);
                                        syncDataInfo.setIncreFile("");
                                        uploadSyncDataInfo(syncDataInfo, dataVersion);
                                    }
                                });
                            }

                            @Override
                            public void onFail() {
                                UiHandler.post(() -> errorStop("全量备份数据上传失败"));
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorStop("全量备份数据导出失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Uploads the updated info to the user's sync-info key, then raises the local version by one
     * and stops with success.
     */
    private void uploadSyncDataInfo(SyncDataInfo syncDataInfo, int finalDataVersion) {
        // SyncDataUtils returns a local path for the info object; null stops the pass before any
        // remote change is made.
        String path = SyncDataUtils.getSyncDataInfoPath(syncDataInfo);
        if (path == null) {
            errorStop("未知异常，请稍后再试");
            return;
        }
        OSSUtils.getInstance().uploadSyncDataInfoFile(syncDataInfoObjectName, path, new OSSUtils.IOSSListener() {
            @Override
            public void onSuccess(String s) {
                UiHandler.post(() -> {
                    // Example: called from an increment upload at dataVersion 4, this writes 5,
                    // the same value the increment upload stored and the new fullVersion.
                    UserPreferenceManager.getInstance().setDataVersion(finalDataVersion + 1);
                    EventBus.getDefault().post(new EventAsyncInfo(syncDataInfo));
                    successStop();
                });
            }

            @Override
            public void onFail() {
                UiHandler.post(() -> errorStop("全量备份同步信息上传失败"));
            }
        });
    }

    private void startLoadFullData(@NonNull SyncDataInfo syncDataInfo) {
        // Listeners learn that a full reload has begun; the matching end event is posted from
        // onComplete and on download failure.
        EventBus.getDefault().post(new EventLoadFullDataStart());
        String objectName = syncDataInfo.getFullFile();
        // Reuses the full-export zip name, so a download overwrites any earlier local export.
        String saveFilePathZip = SYNC_PATH + File.separator + DATA_JSON + ".zip";
        File saveFile = new File(saveFilePathZip);
        OSSUtils.getInstance().downLoadBackUpFile(objectName, saveFilePathZip, new OSSUtils.IOSSListener() {
            @Override
            public void onSuccess(String zipPath) {
                // The download callback hops to the main thread through UiHandler before
                // subscribing, so the subscription is created there and the work itself runs on
                // io.
                UiHandler.post(() -> Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) {
                        //解压缩
                        String unZipPath = saveFile.getParentFile().getPath();
                        if (TextUtils.isEmpty(unZipPath)) {
                            e.onNext(false);
                            e.onComplete();
                            return;
                        }
                        FileUtils.unzip(zipPath, unZipPath);

                        //载入全量数据
                        // The DAOs' own connection, so the clear and the import share one
                        // transaction and a failed import keeps the old rows.
                        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) DaoManager.getInstance().getSession().getDatabase().getRawDatabase();
                        sqLiteDatabase.beginTransaction();
                        // Existing rows are deleted inside the open transaction before the import;
                        // only setTransactionSuccessful commits both together.
                        OwnBackUpUtil.clearData(sqLiteDatabase);
                        //从解压目录导入数据
                        File file = new File(unZipPath);
                        ImportConfig importConfig = OwnBackUpUtil.getImportConfig(sqLiteDatabase, file);
                        try {
                            DataJsonImporter jsonRestored = new DataJsonImporter(importConfig.db, importConfig.getDatabaseName(), importConfig.directory);
                            // Every table listed by the import config is restored from the JSON
                            // extracted into the unzip directory.
                            for (String table : importConfig.tables) {
                                jsonRestored.restoreTable(importConfig.db, table, null);
                            }
                            sqLiteDatabase.setTransactionSuccessful();
                        } catch (Exception exception) {
                            e.onError(exception);
                            Log.e("DataExporter", exception.getMessage(), exception);
                        } finally {
                            sqLiteDatabase.endTransaction();
                        }
                        e.onNext(true);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(Boolean success) {
                                if (success) {
                                    // Local version and chain timestamp are taken from the loaded
                                    // snapshot, so the re-check below compares in the same chain
                                    // and continues with any newer increment.
                                    UserPreferenceManager.getInstance().setDataVersion(syncDataInfo.getFullVersion());
                                    UserPreferenceManager.getInstance().setFirstFullTimestamp(syncDataInfo.getFirstFullTimestamp());
                                    EventBus.getDefault().post(new EventRestoreComplite());
                                    checkSyncDataInfo(syncDataInfo);
                                } else {
                                    errorStop("载入全量数据失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                errorStop("载入全量数据失败");
                            }

                            @Override
                            public void onComplete() {
                                EventBus.getDefault().post(new EventLoadFullDataEnd());
                            }
                        }));
            }

            @Override
            public void onFail() {
                UiHandler.post(() -> {
                    EventBus.getDefault().post(new EventLoadFullDataEnd());
                    errorStop("下载全量数据文件失败");
                });
            }
        });
    }

    /**
     * Uploads local changes as the current increment when any row changed since the local version,
     * then writes the updated info; with no changes the pass ends with success.
     */
    public void startUploadIncreData(SyncDataInfo syncDataInfo, int dataVersion) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws IOException {
                // Changes are counted against the local version, but the file content below is
                // gathered from the full version, so it carries every change since the last
                // snapshot.
                if (hasDataChange(dataVersion)) {
                    String increFilePath = new File(SYNC_PATH, INCRE_DATA_JSON).getAbsolutePath();
                    Gson gson = new Gson();
                    // Also resets and fills uploadDataSize, which the info-upload callback reads
                    // for the full-backup threshold.
                    JsonObject jsonObject = getJsonObject(syncDataInfo, gson);
                    try (FileWriter writer = new FileWriter(increFilePath)) {
                        gson.toJson(jsonObject, writer);
                    } catch (IOException exception) {
                        exception.printStackTrace();
                        e.onError(exception);
                        return;
                    }
                    String zipPath = increFilePath + ".zip";
                    FileUtils.zip(increFilePath, zipPath);
                    e.onNext(zipPath);
                    e.onComplete();
                } else {
                    // An empty path is the no-change signal; the observer ends the pass with
                    // success without uploading.
                    e.onNext("");
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String zipPath) {
                        if (TextUtils.isEmpty(zipPath)) {
                            successStop();
                            return;
                        }
                        // The new increment goes to a free name, so the previous increment object
                        // stays intact until the info points away from it.
                        String fullVersionOver = getEmptyFileObjectName(syncDataInfo);
                        OSSUtils.getInstance().uploadSyncDataFile(fullVersionOver, zipPath, new OSSUtils.IOSSListener() {
                            @Override
                            public void onSuccess(String object) {
                                UiHandler.post(() -> {
                                    syncDataInfo.setIncreFile(object);
                                    // Example: local 4 publishes increVersion 5 and, after the
                                    // info upload, stores 5 locally.
                                    syncDataInfo.setIncreVersion(dataVersion + 1);
                                    String path = SyncDataUtils.getSyncDataInfoPath(syncDataInfo);
                                    if (path == null) {
                                        errorStop("未知异常");
                                        return;
                                    }
                                    OSSUtils.getInstance().uploadSyncDataInfoFile(syncDataInfoObjectName, path, new OSSUtils.IOSSListener() {
                                        @Override
                                        public void onSuccess(String s) {
                                            UiHandler.post(() -> {
                                                UserPreferenceManager.getInstance().setDataVersion(dataVersion + 1);
                                                EventBus.getDefault().post(new EventAsyncInfo(syncDataInfo));
                                                // uploadDataSize was counted when this increment was
                                                // built; over the threshold, the pass continues into
                                                // startFullBackup with the same info and
                                                // dataVersion.
                                                if (uploadDataSize > INCRE_DATA_MAX_SIZE) {
                                                    //如果增量备份达到最大值，则进行全量备份
                                                    startFullBackup(syncDataInfo, dataVersion);
                                                } else {
                                                    successStop();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail() {
                                            UiHandler.post(() -> errorStop("增量备份同步信息更新失败"));
                                        }
                                    });
                                });
                            }

                            @Override
                            public void onFail() {
                                UiHandler.post(() -> errorStop("上传增量备份文件失败"));
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorStop("导出增量备份数据失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Downloads one incremental file, merges its rows into the database, stores newVersion as the
     * local version and re-runs checkSyncDataInfo. An empty file name stops the pass.
     */
    private void startLoadIncreDataCommon(SyncDataInfo syncDataInfo, int dataVersion, String increFile, int newVersion, String tag) {
        if (TextUtils.isEmpty(increFile)) {
            errorStop("未知异常");
            return;
        }
        //获取增量数据文件
        String saveFilePathZip = SYNC_PATH + File.separator + INCRE_DATA_JSON + ".zip";
        File saveIncreDataFile = new File(saveFilePathZip);
        OSSUtils.getInstance().downLoadBackUpFile(increFile, saveFilePathZip, new OSSUtils.IOSSListener() {
            @Override
            public void onSuccess(String zipPath) {
                UiHandler.post(() -> Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) {
                        // Runs before the merge with newVersion + 1, one past the version stored
                        // on success; for example local 5 loading increment 6 passes (5, 7).
                        SyncDataUtils.updateRowVersionWhereGreaterThan(dataVersion, newVersion + 1);
                        //解压缩
                        String unZipPath = saveIncreDataFile.getParentFile().getPath();
                        if (TextUtils.isEmpty(unZipPath)) {
                            e.onNext(false);
                            return;
                        }
                        FileUtils.unzip(saveFilePathZip, unZipPath);

                        //解压后的增量数据 json 文件路径
                        File loadJsonFile = new File(unZipPath, "IncreData.json");
                        JsonObject allData;
                        Gson gson = new Gson();
                        try (FileReader reader = new FileReader(loadJsonFile)) {
                            allData = gson.fromJson(reader, JsonObject.class);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                            e.onError(exception);
                            return;
                        }
                        //合并增量数据
                        mergeData(gson, allData);
                        e.onNext(true);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(Boolean success) {
                                if (success) {
                                    // The local version becomes the loaded file's version, and the
                                    // re-check either loads the next file or moves on to the
                                    // upload step.
                                    UserPreferenceManager.getInstance().setDataVersion(newVersion);
                                    EventBus.getDefault().post(new EventRestoreComplite());
                                    checkSyncDataInfo(syncDataInfo);
                                } else {
                                    errorStop("合并" + tag + "增量数据失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                errorStop("合并" + tag + "增量数据失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }

            @Override
            public void onFail() {
                UiHandler.post(() -> errorStop("下载" + tag + "增量数据文件失败"));
            }
        });
    }

    /**
     * Loads the current increment and raises the local version to increVersion.
     */
    private void startLoadIncreData(@NonNull SyncDataInfo syncDataInfo, int dataVersion) {
        startLoadIncreDataCommon(syncDataInfo, dataVersion, syncDataInfo.getIncreFile(), syncDataInfo.getIncreVersion(), "");
    }

    /**
     * The previous increment holds changes up to the current full version, so after merging it the
     * local version is set to fullVersion. Example: preFull 1, full 3, incre 5 and local 2 go 2 to
     * 3 here, then 3 to 5 through the current increment.
     */
    private void startLoadPreIncreData(@NonNull SyncDataInfo syncDataInfo, int dataVersion) {
        startLoadIncreDataCommon(syncDataInfo, dataVersion, syncDataInfo.getPreIncreFile(), syncDataInfo.getFullVersion(), "上一个");
    }

    @NonNull
    private JsonObject getJsonObject(@NonNull SyncDataInfo syncDataInfo, Gson gson) {
        // Changes are gathered from the full-snapshot version rather than the local version, so
        // each increment is cumulative since the last full backup and replaces the previous one.
        int dataVersion = syncDataInfo.getFullVersion();
        JsonObject allData = new JsonObject();
        uploadDataSize = 0;
        for (BaseSyncDbManager manager : SyncDataUtils.getDbManagers()) {
            List allNeedUpload = manager.getAllNeedUpload(dataVersion);
            if (allNeedUpload != null) {
                // Rows are keyed by the manager's table name, the same key mergeData looks up on
                // the receiving device. Example: 60 rows in one table and 45 in another make
                // uploadDataSize 105, which exceeds the threshold.
                allData.add(manager.getTableName(), gson.toJsonTree(allNeedUpload));
                uploadDataSize += allNeedUpload.size();
            }
        }
        return allData;
    }

    /**
     * Sums each sync manager's changed-row count for the version; hasDataChange is true when the
     * sum is at least 1.
     */
    public long getChangeDataCount(int dataVersion) {
        long count = 0;
        for (BaseSyncDbManager manager : SyncDataUtils.getDbManagers()) {
            count += manager.getChangedCount(dataVersion);
        }
        return count;
    }

    public boolean hasDataChange(int dataVersion) {
        return getChangeDataCount(dataVersion) > 0;
    }

    /**
     * For each sync manager whose table name is a key in the JSON, deserializes that array with
     * the manager's list type and merges each entity; tables absent from the JSON and null arrays
     * are skipped.
     */
    public static void mergeData(Gson gson, JsonObject allData) {
        for (BaseSyncDbManager manager : SyncDataUtils.getDbManagers()) {
            String tableName = manager.getTableName();
            if (allData.has(tableName)) {
                Type type = manager.getListType();
                List entities = gson.fromJson(allData.get(tableName), type);
                if (entities != null) {
                    for (Object item : entities) {
                        manager.merge((SyncableEntity) item);
                    }
                }
            }
        }
    }

    /**
     * Disposing the composite stops pending Rx observers from calling back into a destroyed
     * service; the notification is cancelled and foreground state removed before the base
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (notificationUtils != null) {
            notificationUtils.getManager().cancel(NOTIFY_ID);
            notificationUtils.getManager().cancelAll();
            notificationUtils = null;
        }
        builder = null;
        compositeDisposable = null;
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Reports success through the event bus with a fixed message, then ends the service; onDestroy
     * does the cleanup.
     */
    public void successStop() {
        showTipToast("数据云同步成功");
        EventBus.getDefault().post(new EventAsyncMessage("数据云同步成功"));
        stopSelf();
    }

    /**
     * Posts the failure message on the event bus and stops the service; the local data version is
     * left as it was for this pass.
     */
    public void errorStop(String message) {
        showTipToast(message);
        EventBus.getDefault().post(new EventAsyncMessage(message));
        stopSelf();
    }

    private static void showTipToast(String message) {
    }
}
