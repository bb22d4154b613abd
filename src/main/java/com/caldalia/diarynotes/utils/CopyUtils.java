/*
 * Lazily created singleton that puts a string on the system clipboard as plain text labelled
 * "Label"; if the clipboard service is unavailable, copy does nothing.
 */
package com.caldalia.diarynotes.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * @Description:复制内容到剪切板
 */
public class CopyUtils {

    //单例模式
    public static CopyUtils getInstants(){
        return LazyHolder.INSTANTS;
    }

    private static class LazyHolder{
        private static CopyUtils INSTANTS = new CopyUtils();
    }
    private CopyUtils(){

    }
    public void copy(Context context,String s){
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label",s);
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
        }
    }

}
