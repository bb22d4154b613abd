package com.caldalia.diarynotes.utils.viewcapture;

import android.net.Uri;

/**
 * Holds the callback a capture reports its saved file to.
 */
public class CaptureManager {

    public interface OnSaveResultListener {
        /**
         * @param isSuccess    whether the image was written
         * @param absolutePath the file written, null on failure
         * @param uri          a FileProvider uri of that file, null on failure
         */
        void onSaveResult(boolean isSuccess, String absolutePath, Uri uri);
    }
}
