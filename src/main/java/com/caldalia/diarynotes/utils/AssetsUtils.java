/*
 * Reads a whole asset into a String with the platform default charset, returning null for a null
 * or empty path.
 */
package com.caldalia.diarynotes.utils;

import android.content.Context;

import java.io.InputStream;

public class AssetsUtils {
    /**
     * 读取assets文件内容
     */
    public static String readAssets(Context context,String path){
        byte[] buffer=null;
        if(path==null||path.length()<=0){
            return null;
        }
        try{
            InputStream inputStream=context.getAssets().open(path);
            int lenght=inputStream.available();
            buffer=new byte[lenght];
            inputStream.read(buffer);
            inputStream.close();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Because this return sits in finally, it runs even after an exception; buffer is null
            // only if opening the asset or sizing the buffer failed.
            return buffer == null ? null : new String(buffer);
        }

    }
}
