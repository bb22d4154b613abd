/**
 * Stand-in for code-scanner's CodeScanner (camera barcode decoding, no camera in this build). It
 * hands back what a run or test feeds it: feed(text) gives the text of the next barcode "seen";
 * a scanner whose preview is running decodes it at once (or when startPreview is next called),
 * calls the DecodeCallback with an EAN-13 Result of that text on the calling thread and stops the
 * preview, as the library does after a single decode. releaseResources stops the preview.
 */
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CodeScanner {
    private static String sFedText;
    private static CodeScanner sActive;

    private DecodeCallback mDecodeCallback;
    private boolean mPreviewActive;

    public CodeScanner(Context context, CodeScannerView scannerView) {
    }

    /** Sets the text of the next barcode the scanner sees. */
    public static void feed(String text) {
        CodeScanner active;
        synchronized (CodeScanner.class) {
            sFedText = text;
            active = sActive;
        }
        if (active != null) {
            active.deliver();
        }
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        mDecodeCallback = decodeCallback;
    }

    public void startPreview() {
        mPreviewActive = true;
        synchronized (CodeScanner.class) {
            sActive = this;
        }
        deliver();
    }

    public void releaseResources() {
        mPreviewActive = false;
        synchronized (CodeScanner.class) {
            if (sActive == this) {
                sActive = null;
            }
        }
    }

    private void deliver() {
        String text;
        synchronized (CodeScanner.class) {
            if (!mPreviewActive || mDecodeCallback == null || sFedText == null) {
                return;
            }
            text = sFedText;
            sFedText = null;
        }
        mPreviewActive = false;
        mDecodeCallback.onDecoded(new Result(text, null, null, BarcodeFormat.EAN_13));
    }
}
