/*
 * Shows a single Spotlight target over the activity. It measures where the view sits on screen,
 * builds an overlay holding a centred white hint, cuts a circle around the view and starts the
 * spotlight. A tap on the overlay finishes it, and the listener's onEnded then calls the supplied
 * callback, so the callback runs only after the spotlight has closed.
 */
package com.caldalia.diarynotes.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.shape.Circle;

/**
 * One-time guide: dims the screen around a view with a hint; a tap closes it and the callback runs.
 */
public class SpotlightUtils {

    public interface EventCallback {
        void callback();
    }

    public static void spotlight(Activity activity, String hint, View view, final EventCallback callback) {
        int[] position = new int[2];
        // The view must already be laid out; otherwise its width and height are 0, the anchor
        // falls on its top-left corner and the circle radius is 0.
        view.getLocationOnScreen(position);
        FrameLayout overlay = new FrameLayout(activity);
        TextView hintTv = new TextView(activity);
        hintTv.setText(hint);
        hintTv.setTextColor(Color.WHITE);
        hintTv.setGravity(Gravity.CENTER);
        overlay.addView(hintTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The anchor is the view's centre and the radius is half its longer side: a 120×80 view at
        // (40, 300) gives anchor (100, 340) and radius 60.
        Target target = new Target.Builder()
                .setAnchor(position[0] + view.getWidth() / 2F, position[1] + view.getHeight() / 2F)
                .setShape(new Circle(Math.max(view.getWidth(), view.getHeight()) / 2F, 500, new DecelerateInterpolator(2f)))
                .setOverlay(overlay)
                .build();
        final Spotlight spotlight = new Spotlight.Builder(activity)
                .setTargets(target)
                .setBackgroundColor(activity.getResources().getColor(R.color.spotlightBackground))
                .setOnSpotlightListener(new OnSpotlightListener() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onEnded() {
                        // The callback is invoked without a null check, so callers must pass one.
                        callback.callback();
                    }
                }).build();
        // This is the only close path set up here: finish leads to onEnded and from there to the
        // callback.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spotlight.finish();
            }
        });
        spotlight.start();
    }
}
