/*
 * Receives the Bitmap a Capture passes through its report method.
 */
package com.caldalia.diarynotes.utils.viewcapture.capture.helper;

import android.graphics.Bitmap;

public interface CaptureCallback {

    /**
     * @param result 截屏结果
     */
    void report(Bitmap result);
}
