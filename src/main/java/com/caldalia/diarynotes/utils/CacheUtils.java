/*
 * Measures the app's cache and renders its size as text. getTotalCacheSize sums the internal cache
 * folder, plus the external one when storage is mounted, with the recursive getFolderSize, then
 * formats the bytes with getFormatSize. getTotalCacheSizeObservable runs that on the io scheduler
 * and delivers the string on the main thread.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;
import android.os.Environment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;

/**
 * Description: 缓存工具类。
 */

public class CacheUtils {
    /**
     *Function:缓存大小。
     *Description: 数据来源两部分，1、内部缓存目录 2、外部缓存目录。
     *
     * @param context 上下文
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir may return null; getFolderSize then catches the failure and adds
            // 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }
    public static Observable<String> getTotalCacheSizeObservable(final Context context){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                    // A failure or a null result emits "OK" instead of a size, and the stream
                    // completes after that single value.
                    String cacheSize = "OK";
                    try {
                        cacheSize = getTotalCacheSize(context);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.onNext(cacheSize == null ? "OK" : cacheSize);
                    e.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());


    }

    /**
     * Function: 获取指定文件夹大小，以字节为单位。
     * <p>
     * Description:采用递归算法。
     *
     * @param folder 缓存文件夹
     * @return 缓存文件夹大小
     */
    public static long getFolderSize(File folder) throws Exception {
        long size=0;
        try{
            // listFiles returns null for a path that is not a readable directory, and the caught
            // exception makes such a folder count as 0. A failure partway through keeps the sum
            // reached so far.
            File[] fileListPath=folder.listFiles();
            for (int i = 0; i <fileListPath.length; i++) {
                // Only file lengths are added; a folder contributes just the sizes of what it
                // contains.
                if (fileListPath[i].isDirectory()){
                    //将文件夹看成File 然后在递归
                    size=size+getFolderSize(fileListPath[i]);
                }else {
                    size=size+fileListPath[i].length();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 把字节转化为字符.
     *
     * @param size 字节大小
     * @return xxB/xx.xK/xx.xM
     */
    public static String getFormatSize(long size) {
        // The bounds are strict: 1024 gives "1024B", 1536 gives "1.5K", 1048576 gives "1024.0K"
        // since it is not above 1024*1024, and 3670016 gives "3.5M". Rounding is half up to one
        // decimal.
        if (size > 1024 * 1024) {
            return new BigDecimal(size / 1024.0 / 1024.0).setScale(1, BigDecimal.ROUND_HALF_UP) + "M";
        } else if (size > 1024) {
            return new BigDecimal(size / 1024.0).setScale(1, BigDecimal.ROUND_HALF_UP) + "K";
        } else {
            return size + "B";
        }
    }
}
