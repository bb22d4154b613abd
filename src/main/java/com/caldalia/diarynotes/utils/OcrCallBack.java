package com.caldalia.diarynotes.utils;

/**
 * Result of a text recognition started from MainActivity.gotoOrc: the recognised text, or a
 * message to show.
 */
public interface OcrCallBack {

    void onSuccess(String info);

    void onError(String errorMsg);
}
