/*
 * Gives a cache subfolder named dirName and creates it on first use; repeated calls with the same
 * name return the same path.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;

import java.io.File;

/**
 * 存储目录
 */
public class StorageUtils {

    /**
     * 外部缓存目录下的子目录（没有外部存储时用内部缓存目录），不存在则创建
     */
    public static File getExternalDiskCacheDir(Context context, String dirName) {
        // getExternalCacheDir returns null when shared storage is unavailable, which is the case
        // that switches to the internal cache.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
