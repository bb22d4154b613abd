/**
 * Stand-in for the Baidu OCR SDK's OCR client (an online text-recognition service, not reachable
 * here). It hands back what a run or test feeds it: setNextResult(text) sets the text of the next
 * recognition, which recognizeGeneralBasic returns one line per WordSimple and then forgets; with
 * nothing fed it reports an error. initAccessToken always reports success. Callbacks come
 * synchronously on the calling thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.util.ArrayList;
import java.util.List;

public class OCR {
    private static OCR instance;
    private static String nextResult;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Sets the text the next recognizeGeneralBasic call hands back; null clears it. */
    public static synchronized void setNextResult(String text) {
        nextResult = text;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onResult(new AccessToken("stand-in-token"));
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        String text;
        synchronized (OCR.class) {
            text = nextResult;
            nextResult = null;
        }
        if (text == null) {
            listener.onError(new OCRError("no recognition result available"));
            return;
        }
        List<WordSimple> words = new ArrayList<>();
        for (String line : text.split("\n")) {
            words.add(new WordSimple(line));
        }
        listener.onResult(new GeneralResult(words));
    }

    public void release() {
    }
}
