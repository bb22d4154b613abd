/*
 * Reads and writes the cloud and local backup dates, the automatic local backup flag and an update
 * date in the same preferences file that BasePreferenceManager uses, but with no cache. Each
 * getter reads preferences directly and returns a fixed default when the key is absent; each
 * setter builds a fresh editor and commits synchronously.
 */
package com.caldalia.diarynotes.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {


    private Context mContext;

    public PreferenceManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 获取SharedPreferences
     */
    public SharedPreferences getSharedPreferences() {
        // Mode 0 equals Context.MODE_PRIVATE; the context passed in is used directly rather than
        // its application context, so this object keeps it reachable.
        return mContext.getSharedPreferences(Constants.PERFERENCE_NAME, 0);

    }

    /**
     * 获取Editer
     */
    private SharedPreferences.Editor getEditer() {
        return getSharedPreferences().edit();
    }

    /**
     * 获取日记笔记云端备份时间
     */
    public String getCloudBackUpDate() {
        // Returns an empty string when no cloud backup date has been saved; the local date getter
        // does the same.
        return getSharedPreferences().getString("cloud_back_date", "");
    }

    /**
     * 设置日记笔记云端备份时间
     */
    public void setCloudBackUpDate(String datestr) {
        SharedPreferences.Editor edit = getEditer();
        edit.putString("cloud_back_date", datestr);
        // commit writes to disk on the calling thread and blocks until done, unlike the apply used
        // by BasePreferenceManager.
        edit.commit();
    }

    /**
     * 获取日记笔记本地备份时间
     */
    public String getLocalBackUpDate() {
        return getSharedPreferences().getString("local_back_date", "");
    }

    /**
     * 设置日记笔记本地备份时间
     */
    public void setLocalBackUpDate(String datestr) {
        SharedPreferences.Editor edit = getEditer();
        edit.putString("local_back_date", datestr);
        edit.commit();
    }

    /**
     *  设置是否自动保存备份日记笔记
     */
    public void setAutoLocalBackUp(boolean isback) {
        SharedPreferences.Editor edit = getEditer();
        edit.putBoolean("auto_local_backup", isback);
        edit.commit();
    }

    /**
     * 获取是否自动保存备份日记笔记
     */
    public boolean getAutoLocalBackUp() {
        // Defaults to true, so automatic local backup counts as on until it is set to false.
        return getSharedPreferences().getBoolean("auto_local_backup", true);
    }

    /**
     * 更新记录
     */
    public String getUpdateDate() {
        // Falls back to a fixed date string when no update date has been stored.
        return getSharedPreferences().getString("update_date", "2022-09-20");
    }

    public void setUpdateDate(String datestr) {
        SharedPreferences.Editor edit = getEditer();
        edit.putString("update_date", datestr);
        edit.commit();
    }
}
