/*
 * Converts a bitmap into JPEG bytes after cropping it to the square in its top-left corner.
 */
package com.caldalia.diarynotes.wxapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class Util {

    private static final String TAG = "SDK_Sample.Util";

    public static byte[] bmpToByteArray(final Bitmap bmp, boolean needRecycle) {
        Bitmap bip;
        int quality = 100;
        int height;
        int width;
        
        // The side is the shorter dimension, so a 300 by 200 bitmap gives a 200 by 200 crop and
        // the extra width on the right is dropped.
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
        
        // RGB_565 has no alpha channel, so transparent pixels of the source lose their
        // transparency in the output.
        bip = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bip);
        
        // 重试直到输出流成功关闭
        while (true) {
            //你可以设置画笔之类的
            c.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            
            // The source is recycled only after it has been drawn into the copy, and only when the
            // caller asks for it.
            if(needRecycle) bmp.recycle();
            
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bip.compress(Bitmap.CompressFormat.JPEG, quality, output);
            // The square copy is recycled once it is compressed, so the returned byte array is the
            // only output that remains.
            bip.recycle();         //一定的时候回收一下
            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }
}
