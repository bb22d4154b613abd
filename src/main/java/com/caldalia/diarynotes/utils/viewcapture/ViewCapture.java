/*
 * Entry point for capture: each with overload takes one supported view type or an Activity and
 * returns a new CaptureType typed to it. Overload resolution picks the most specific parameter
 * type, so a RecyclerView reaches the RecyclerView overload rather than the View one.
 */
package com.caldalia.diarynotes.utils.viewcapture;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewCapture {

    /**
     * Shared by every overload; builds a fresh CaptureType and hands it the object through of
     * before returning it.
     */
    private static <T> CaptureType<T> getCaptureManager(T injectObject){
        CaptureType<T> captureType = new CaptureType<>();
        captureType.of(injectObject);
        return captureType;
    }

    public static CaptureType<RecyclerView> with(RecyclerView view){
        return getCaptureManager(view);
    }

    public static CaptureType<ListView> with(ListView view){
        return getCaptureManager(view);
    }

    public static CaptureType<ScrollView> with(ScrollView view){
        return getCaptureManager(view);
    }

    public static CaptureType<HorizontalScrollView> with(HorizontalScrollView view){
        return getCaptureManager(view);
    }

    public static CaptureType<WebView> with(WebView view){
        return getCaptureManager(view);
    }

    public static CaptureType<View> with(View view){
        return getCaptureManager(view);
    }

    public static CaptureType<Activity> with(Activity activity){
        return getCaptureManager(activity);
    }
}
