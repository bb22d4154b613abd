/*
 * Backs up the book database and restores it. backUpDataToSDCard runs ExportDataTask into a local
 * or a cloud cache folder. For a cloud backup, a successful export continues in backUpToCloud,
 * which uploads the file at path to OSS and then posts the OSS path to the server with the stored
 * user token. Restore runs the other way: resumeBackUpFile downloads that OSS path into path, and
 * restoreDbDataFromSdCard imports the four tables from getImportConfig through ImportDataTask. The
 * single instance from getInstance holds the folder paths.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.net.Url;
import com.caldalia.diarynotes.utils.backup.BackupRestoreCallback;
import com.caldalia.diarynotes.utils.backup.ExportConfig;
import com.caldalia.diarynotes.utils.backup.ExportDataTask;
import com.caldalia.diarynotes.utils.backup.ImportConfig;
import com.caldalia.diarynotes.utils.backup.ImportDataTask;
import com.caldalia.diarynotes.utils.oss.OSSUtils;
import com.caldalia.module.login.DailyCallBack;
import com.caldalia.module.login.UiHandler;
import com.caldalia.module.login.user.DailyResponse;
import com.caldalia.module.login.user.UserInfo;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 数据备份工具类
 */
public class BackupUtils {

    /**
     * Given to both ExportConfig and ImportConfig, so export and import name the same data set.
     */
    private static final String DATA_NAME = "book_db";
    private static final String DATA_JSON = "book_db.json";
    /**
     * 本地备份路径
     */
    private String DB_BACKUP_PATH=StorageUtils.getExternalDiskCacheDir(MainApplication.getContext(),
            "backup").getPath();
    /**
     * 云端备份路径
     */
    private String CLOUD_BACKUP_PATH =StorageUtils.getExternalDiskCacheDir(MainApplication.getContext(),
            "cloudBackup").getPath();
    /**
     * Built from CLOUD_BACKUP_PATH during field initialization, so it must stay declared after
     * that field. The cloud upload reads this file and the cloud download writes it.
     */
    private final String path = CLOUD_BACKUP_PATH + File.separator + DATA_JSON;
    /**
     * 创建本地sqlite数据库备份文件
     *
     * @param showProgressDialog 是否提示备份结果
     * @param isBackUpToCloud    是否是备份到云端
     */
    public void backUpDataToSDCard(final Context context, final String userId, final boolean showProgressDialog,
                                              final boolean isBackUpToCloud,final OSSUtils.IOSSListener listener) {

        Log.e("checkStatus","count:"+"backUpDataToSDCard");
        ExportDataTask task = new ExportDataTask(new BackupRestoreCallback() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void hasFinished(boolean success) {
                Log.e("checkStatus","count:"+"hasFinished");

                // For a local backup the result goes unreported: neither the listener nor a toast
                // is used on that path.
                if (isBackUpToCloud) {
                    if (success) {
                        // The upload starts only once the export task reports success.
                        backUpToCloud(context,userId,showProgressDialog,listener);
                    } else {
                        if(listener!=null){
                            listener.onFail();
                        }
                        if(showProgressDialog){
                            ToastUtils.showLongToast(context,"云备份失败");
                        }
                    }
                }
            }
        });

        // Local and cloud backups use separate cache folders, both resolved once when the
        // singleton is created.
        String backPath = DB_BACKUP_PATH;
        if (isBackUpToCloud) {
            //云端备份路径
            backPath =  CLOUD_BACKUP_PATH;
        }
        File filePath = new File(backPath);
        // Exports, as JSON under DATA_NAME into the chosen folder, from the database that
        // DaoManager hands out.
        ExportConfig config = new ExportConfig(DaoManager.getInstance().getSQLiteDatabase(), DATA_NAME, filePath, ExportConfig.ExportType.JSON);
        task.execute(config);

    }

    /**
     * 上传更新到oss
     */
    private void backUpToCloud(final Context context, final String userId, final boolean showProgressDialog,final OSSUtils.IOSSListener listener) {
        Log.e("checkStatus","count:"+"backUpToCloud");

        OSSUtils.getInstance().uploadBackUpFile(userId, path, new OSSUtils.IOSSListener() {
            @Override
            public void onSuccess(String ossFilePath) {
                // The body is built by concatenation; for example, an OSS path a/b.json gives
                // {"backUpUrl":"a/b.json"}.
                String urlJson = "{\"backUpUrl\":\"" + ossFilePath + "\"}";
                // An absent userToken preference sends an empty token.
                String token= (String) SPUtils.get(context,"userToken","");

                ((PostRequest) OkGo.post(Url.IUser.UPDATE_BACK_UP_URL).upJson(urlJson)).execute(new DailyCallBack<String>(String.class,urlJson, token) {
                    @Override
                    public void loadSuccess(DailyResponse<String> response) {
                        Log.e("checkStatus","count:"+response);
                        // The two modes judge success differently. With the flag set,
                        // isSuccessCode decides and a toast reports either outcome. Without it,
                        // isSuccess decides, and a non-success response calls no listener method.
                        if(showProgressDialog){
                            if(response.isSuccessCode()){
                                if(listener!=null){
                                    listener.onSuccess(ossFilePath);
                                }
                                ToastUtils.showLongToast(context,"云备份成功");
                            }else{
                                ToastUtils.showLongToast(context,"云备份失败");
                            }
                        }else{
                            if(response.isSuccess()){
                                if(listener!=null){
                                    listener.onSuccess(ossFilePath);
                                }
                            }

                        }


                    }

                    @Override
                    public void onError(Response<DailyResponse<String>> response) {
                        // A request error, like a failed upload below, calls onFail and shows a
                        // toast only when showProgressDialog is set.
                        super.onError(response);
                        if(listener!=null){
                            listener.onFail();
                        }
                        if(showProgressDialog) {
                            ToastUtils.showLongToast(context,"云备份失败");
                        }
                    }
                });
            }

            @Override
            public void onFail() {
                if(listener!=null){
                    listener.onFail();
                }
                if(showProgressDialog){
                    ToastUtils.showLongToast(context,"云备份失败");

                }
            }
        });


    }
    /**
     * A null or empty OSS path stops here with a toast; otherwise download and import run
     * asynchronously and report through toasts.
     */
    public void resumeBackUpFile(Context context, String ossFilePath) {
        if (!TextUtils.isEmpty(ossFilePath)) {
            resumeBackUpFileFromOSS(context, ossFilePath);
        } else {
            ToastUtils.showLongToast(context,"恢复失败，地址为空");
        }
    }
    private void resumeBackUpFileFromOSS(final Context context, String ossFilePath) {
        OSSUtils.getInstance().downLoadBackUpFile(ossFilePath, path, new OSSUtils.IOSSListener() {
            @Override
            public void onSuccess(String path) {
                // Imports from CLOUD_BACKUP_PATH, the folder that holds path, where the download
                // has just placed the file.
                restoreDbDataFromSdCard(context, CLOUD_BACKUP_PATH);
            }

            @Override
            public void onFail() {
                // OSS reports on its own thread, so the toast is posted to the main thread.
                UiHandler.post(() -> ToastUtils.showLongToast(context,"恢复失败"));
            }
        });
    }

    /**
     * 从sd卡恢复数据
     */
    public void restoreDbDataFromSdCard(final Context context, String path) {
        ImportDataTask task = new ImportDataTask(new BackupRestoreCallback() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void hasFinished(boolean success) {
                // On success a new UserInfo is posted on the default EventBus after the toast.
                if (success) {
                    ToastUtils.showLongToast(context,"数据恢复成功");
                    EventBus.getDefault().post(new UserInfo());
                } else {
                    ToastUtils.showLongToast(context,"数据解析异常");
                }
            }
        });
        //移除原来数据
        // The DAOs' own connection: the task clears the tables in the import's transaction on it,
        // so imported rows never mix with old ones, and an import that fails leaves the old rows.
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) DaoManager.getInstance().getSession().getDatabase().getRawDatabase();
        // The folder is wrapped as a File and passed with the table list from getImportConfig.
        ImportConfig config = getImportConfig(sqLiteDatabase, new File(path));
        task.execute(config);
    }

    /**
     * Lists, by SQL table name, the tables an import covers.
     */
    public static ImportConfig getImportConfig(SQLiteDatabase database, File file) {
        ImportConfig config = new ImportConfig(database, DATA_NAME, file);
        config.addTable("BookInfo");
        config.addTable("BookShelf");
        config.addTable("ReadRecord");
        config.addTable("RecordNote");
        return config;
    }

    /**
     * Deletes from the same four tables that getImportConfig lists, so a new table belongs in both
     * places.
     */
    public static void clearData(SQLiteDatabase database) {
        database.execSQL("DELETE FROM BookInfo");
        database.execSQL("DELETE FROM BookShelf");
        database.execSQL("DELETE FROM ReadRecord");
        database.execSQL("DELETE FROM RecordNote");
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance and its
     * StorageUtils folder lookups are created once, lazily, under the JVM's class-initialization
     * guarantee.
     */
    private static class LazyHolder {
        private static final BackupUtils INSTANE = new BackupUtils();
    }

    public static BackupUtils getInstance() {
        return LazyHolder.INSTANE;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private BackupUtils() {
    }
}
