/*
 * Captures a scrollable view of type T into one Bitmap.
 */
package com.caldalia.diarynotes.utils.viewcapture.capture.helper;

import android.graphics.Bitmap;
import android.view.View;

public interface ScrollCaptureHelper<T extends View> {
    Bitmap scrollCapture(T object);
}
