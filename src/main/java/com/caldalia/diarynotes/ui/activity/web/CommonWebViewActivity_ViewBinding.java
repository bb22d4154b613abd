/*
 * Wires a CommonWebViewActivity to its layout. The constructor looks up six required views by
 * resource ID, casts each to its widget type and stores it in the activity's fields, then makes
 * the back icon finish the activity. unbind reverses this by clearing those fields and the back
 * icon's listener. It may run only once per binding, and both steps are marked to run on the UI
 * thread.
 */
package com.caldalia.diarynotes.ui.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how unbind detects that it has
     * already run.
     */
    private CommonWebViewActivity activity;
    /**
     * Kept only so unbind can remove the click listener, since the back icon has no field in the
     * activity.
     */
    private View backView;

    @UiThread
    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity activity) {
        // Binds against the window's decor view, so every ID below is searched across the whole
        // activity window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity activity, View source) {
        this.activity = activity;

        View view;
        // findRequiredView throws if the ID is absent under source, and castView throws if the
        // view is not of the named class; the quoted text only labels the field in that error
        // message.
        view = Utils.findRequiredView(source, R.id.titleTv, "field 'mTitleNameTv'");
        activity.mTitleNameTv = Utils.castView(view, R.id.titleTv, "field 'mTitleNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgIv, "field 'moreIv'");
        activity.moreIv = Utils.castView(view, R.id.imgIv, "field 'moreIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgRl, "field 'moreRl'");
        activity.moreRl = Utils.castView(view, R.id.imgRl, "field 'moreRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.titleLl, "field 'mTitleBgLl'");
        activity.mTitleBgLl = Utils.castView(view, R.id.titleLl, "field 'mTitleBgLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        activity.mProgressBar = Utils.castView(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        activity.mWebView = Utils.castView(view, R.id.web_view, "field 'mWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores repeat clicks until the current one has been handled, so
        // a rapid double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.finish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebViewActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.mTitleNameTv = null;
        activity.moreIv = null;
        activity.moreRl = null;
        activity.mTitleBgLl = null;
        activity.mProgressBar = null;
        activity.mWebView = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
