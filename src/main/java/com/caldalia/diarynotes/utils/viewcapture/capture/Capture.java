/*
 * Base for capturers of one target type: subclasses produce a Bitmap in capture and pass it to
 * report, which forwards it to the injected callback only if one is set.
 */
package com.caldalia.diarynotes.utils.viewcapture.capture;

import android.graphics.Bitmap;

import com.caldalia.diarynotes.utils.viewcapture.capture.helper.CaptureCallback;

public abstract class Capture<T> {

    private CaptureCallback callback;

    public void injectCallback(CaptureCallback callback){
        this.callback = callback;
    }

    protected void report(Bitmap result){
        if(callback != null){
            callback.report(result);
        }
    }

    public abstract Bitmap capture(T object);
}
