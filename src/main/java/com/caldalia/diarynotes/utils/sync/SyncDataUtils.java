/*
 * Helpers for cloud sync of diary data. They build the zipped object names under
 * readingnote/syncdata/<userId>/, apply row-version queries and updates across four sync database
 * managers, and reset the remote sync info. resetSyncDataInfo writes a blank SyncDataInfo locally
 * with getSyncDataInfoPath, uploads the zip with OSSUtils, and changes local versions only after
 * the upload succeeds.
 */
package com.caldalia.diarynotes.utils.sync;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.db.bean.SyncDataInfo;
import com.caldalia.diarynotes.db.entity.SyncableEntity;
import com.caldalia.diarynotes.db.manager.BaseSyncDbManager;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.manager.UserPreferenceManager;
import com.caldalia.diarynotes.utils.FileUtils;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StorageUtils;
import com.caldalia.diarynotes.utils.oss.OSSUtils;
import com.caldalia.module.login.UiHandler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SyncDataUtils {

    public static final String SYNC_DATA_INFO_PATH = "syncDataInfo.json";
    public static final String SYNC_DATA_INFO = "syncDataInfo";


    /**
     * Uses File.separator, so on Android a userId of "42" gives
     * readingnote/syncdata/42/syncDataInfo.json.zip.
     */
    public static String getSyncDataInfoObjectName(String userId) {
        String objectName = "readingnote" + File.separator
                + "syncdata" + File.separator + userId
                + File.separator + SYNC_DATA_INFO_PATH + ".zip";
        return objectName;
    }

    /**
     * Returns a new list holding four fixed names, syncData1.json.zip through syncData4.json.zip,
     * in that order, all in the same user folder as the info file.
     */
    public static List<String> getSyncDataFileObjectNames(String userId) {
        List<String> syncDataFileObjectNames = new ArrayList<>();
        String objectName1 = "readingnote" + File.separator
                + "syncdata" + File.separator + userId
                + File.separator + "syncData1.json" + ".zip";
        syncDataFileObjectNames.add(objectName1);
        String objectName2 = "readingnote" + File.separator
                + "syncdata" + File.separator + userId
                + File.separator + "syncData2.json" + ".zip";
        syncDataFileObjectNames.add(objectName2);
        String objectName3 = "readingnote" + File.separator
                + "syncdata" + File.separator + userId
                + File.separator + "syncData3.json" + ".zip";
        syncDataFileObjectNames.add(objectName3);
        String objectName4 = "readingnote" + File.separator
                + "syncdata" + File.separator + userId
                + File.separator + "syncData4.json" + ".zip";
        syncDataFileObjectNames.add(objectName4);
        return syncDataFileObjectNames;
    }

    public static void updateRowVersionWhereGreaterThan(int queryVersion, int dataVersion) {
        List<BaseSyncDbManager<? extends SyncableEntity>> syncDbManagers = getDbManagers();
        // The raw type lets the wildcard-typed list be iterated while calling each manager with
        // the same arguments.
        for (BaseSyncDbManager dbManager : syncDbManagers) {
            dbManager.updateRowVersionWhereGreaterThan(queryVersion, dataVersion);
        }
    }

    /**
     * Starts at 0, so if every manager reports 0 or less the result is 0; for maxima 3, 7, 0 and 5
     * it returns 7.
     */
    public static int getMaxRowVersion() {
        int maxRowVersion = 0;
        List<BaseSyncDbManager<? extends SyncableEntity>> syncDbManagers = getDbManagers();
        for (BaseSyncDbManager dbManager : syncDbManagers) {
            int max = dbManager.getMaxRowVersion();
            if (max > maxRowVersion) {
                maxRowVersion = max;
            }
        }
        return maxRowVersion;
    }

    public static List<BaseSyncDbManager<? extends SyncableEntity>> getDbManagers() {
        // Builds a new list on each call, always in the same order, from the managers' getInstance
        // results.
        List<BaseSyncDbManager<? extends SyncableEntity>> result = new ArrayList<>();
        result.add(BookInfoBeanDbManager.getInstance());
        result.add(BookShelfBeanDbManager.getInstance());
        result.add(ReadRecordBeanDbManager.getInstance());
        result.add(RecordNoteBeanDbManager.getInstance());
        return result;
    }

    //重置同步数据info文件
    public static void resetSyncDataInfo(IResetSyncDataCallback callback) {
        // Every version field is -1 and every file field is empty, which marks that no full or
        // incremental sync data exists.
        SyncDataInfo syncDataInfo = new SyncDataInfo();
        syncDataInfo.setFullVersion(-1);
        syncDataInfo.setFullFile("");
        syncDataInfo.setIncreVersion(-1);
        syncDataInfo.setIncreFile("");
        syncDataInfo.setPreFullVersion(-1);
        syncDataInfo.setPreIncreFile("");
        syncDataInfo.setFirstFullTimestamp(-1L);
        // An empty or missing stored userId is treated as logged out and leads to onNeedLogin with
        // nothing written or uploaded.
        String userId = (String) SPUtils.get(MainApplication.getInstance(), "userId", "");
        if (!TextUtils.isEmpty(userId)) {
            String objectName = SyncDataUtils.getSyncDataInfoObjectName(userId);
            String syncDataInfoPath = getSyncDataInfoPath(syncDataInfo);
            // A null path means writing or zipping failed locally; onFail is then called directly
            // on the current thread, not through UiHandler.
            if (syncDataInfoPath != null) {
                OSSUtils.getInstance().uploadSyncDataInfoFile(objectName, syncDataInfoPath, new OSSUtils.IOSSListener() {
                    @Override
                    public void onSuccess(String objectName) {
                        // Local state is changed only here, after a successful upload, so a failed
                        // upload leaves the data version and row versions untouched.
                        UserPreferenceManager.getInstance().setDataVersion(-1);
                        // Same arguments as the reset state: query version -1, data version 0,
                        // applied to every manager from getDbManagers.
                        SyncDataUtils.updateRowVersionWhereGreaterThan(-1, 0);
                        if (callback != null) {
                            UiHandler.post(callback::onSuccess);
                        }

                    }

                    @Override
                    public void onFail() {
                        if (callback != null) {
                            UiHandler.post(() -> callback.onFail("重置失败"));
                        }

                    }
                });
            } else {
                if (callback != null) {
                    callback.onFail("重置失败");
                }
            }
        } else {
            if (callback != null) {
                callback.onNeedLogin();
            }
        }
    }


    public static String getSyncPath() {
        // The "syncData" directory under the app's external disk cache, as resolved by
        // StorageUtils, holds both the JSON and its zip.
        File diskCacheDir = StorageUtils.getExternalDiskCacheDir(MainApplication.getInstance(), "syncData");
        return diskCacheDir.getPath();
    }

    public static String getSyncDataInfoPath(SyncDataInfo syncDataInfo) {
        String path = getSyncPath();
        // Always the same file name, so each call overwrites the previous info file.
        String syncDataInfoPath = new File(path, SYNC_DATA_INFO_PATH).getAbsolutePath();
        Gson gson = new Gson();
        JsonObject obj = new JsonObject();
        JsonElement element = gson.toJsonTree(syncDataInfo);
        // Wraps the serialized object under the key "syncDataInfo", giving {"syncDataInfo":
        // {...}}.
        obj.add(SYNC_DATA_INFO, element);

        try (FileWriter writer = new FileWriter(syncDataInfoPath)) {
            gson.toJson(obj, writer);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // The zip sits beside the JSON with ".zip" appended, and the unzipped JSON is left in
        // place; either IOException returns null instead of a path.
        String zipDataInfoPath = syncDataInfoPath + ".zip";
        try {
            FileUtils.zip(syncDataInfoPath, zipDataInfoPath);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return zipDataInfoPath;
    }

    //重置同步数据callback
    public interface IResetSyncDataCallback {

        void onSuccess();

        /**
         * Receives the fixed reset-failure text from resetSyncDataInfo, whether the local write or
         * the upload failed.
         */
        void onFail(String msg);

        /**
         * Called directly, not through UiHandler, when no userId is stored.
         */
        void onNeedLogin();
    }
}
