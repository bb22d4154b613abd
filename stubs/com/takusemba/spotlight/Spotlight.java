/**
 * Stand-in for Spotlight (com.takusemba.spotlight): start() lays a dimmed full-window view over the
 * activity with a round hole opening at the first target's anchor and the target's overlay view on
 * top; finish() fades it out and removes it. Listeners are told at each step.
 */
package com.takusemba.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class Spotlight {
    private final Activity activity;
    private final Target[] targets;
    private final int backgroundColor;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final OnSpotlightListener listener;
    private SpotlightView view;

    private Spotlight(Builder builder) {
        activity = builder.activity;
        targets = builder.targets;
        backgroundColor = builder.backgroundColor;
        duration = builder.duration;
        interpolator = builder.interpolator;
        listener = builder.listener;
    }

    public void start() {
        if (view != null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only the first target is ever shown; the library steps through the rest with next(),
        // which this stub lacks.
        final Target target = targets.length > 0 ? targets[0] : null;
        view = new SpotlightView(activity, backgroundColor, target);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).setListener(null).start();
        if (listener != null) {
            listener.onStarted();
        }
        if (target != null) {
            if (target.listener != null) {
                target.listener.onStarted();
            }
            view.openHole();
        }
    }

    public void finish() {
        if (view == null) {
            return;
        }
        final SpotlightView finishing = view;
        view = null;
        final Target target = finishing.target;
        if (target != null && target.listener != null) {
            target.listener.onEnded();
        }
        finishing.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup parent = (ViewGroup) finishing.getParent();
                        if (parent != null) {
                            parent.removeView(finishing);
                        }
                        if (listener != null) {
                            listener.onEnded();
                        }
                    }
                }).start();
    }

    public static class Builder {
        private final Activity activity;
        private Target[] targets = new Target[0];
        private int backgroundColor = 0x6000000;
        private long duration = 1000L;
        /**
         * Null by default, which leaves the fade-in and fade-out linear, unlike the library's
         * default decelerating interpolator.
         */
        private TimeInterpolator interpolator;
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(Target... targets) {
            this.targets = targets;
            return this;
        }

        /** Takes a colour resource id, like the library. */
        public Builder setBackgroundColor(int colorRes) {
            backgroundColor = ContextCompat.getColor(activity, colorRes);
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }

    /** The dimmed layer with the hole; anchors are screen coordinates, so the view's own screen offset is taken off. */
    static class SpotlightView extends FrameLayout {
        final Target target;
        private final Paint backgroundPaint = new Paint();
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float holeRadius;

        SpotlightView(Context context, int backgroundColor, Target target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            backgroundPaint.setColor(backgroundColor);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (target != null && target.overlay != null) {
                ViewGroup parent = (ViewGroup) target.overlay.getParent();
                if (parent != null) {
                    parent.removeView(target.overlay);
                }
                addView(target.overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }

        void openHole() {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, target.shape.getRadius());
            animator.setDuration(target.shape.getDuration());
            if (target.shape.getInterpolator() != null) {
                animator.setInterpolator(target.shape.getInterpolator());
            }
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    holeRadius = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
            if (target != null && holeRadius > 0) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                canvas.drawCircle(target.anchorX - location[0], target.anchorY - location[1], holeRadius, holePaint);
            }
        }
    }
}
