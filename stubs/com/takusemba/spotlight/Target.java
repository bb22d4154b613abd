/**
 * Stand-in for Spotlight's Target: the point to light up (anchor in screen pixels), the hole shape,
 * the view laid over the dimmed screen and its listener.
 */
package com.takusemba.spotlight;

import android.view.View;

import com.takusemba.spotlight.shape.Circle;

public class Target {
    final float anchorX;
    final float anchorY;
    final Circle shape;
    final View overlay;
    final OnTargetListener listener;

    private Target(float anchorX, float anchorY, Circle shape, View overlay, OnTargetListener listener) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.shape = shape;
        this.overlay = overlay;
        this.listener = listener;
    }

    public static class Builder {
        private float anchorX;
        private float anchorY;
        /**
         * With no interpolator, the hole opens with ValueAnimator's default accelerate-decelerate
         * easing.
         */
        private Circle shape = new Circle(100f, 500L, null);
        private View overlay;
        private OnTargetListener listener;

        public Builder setAnchor(float x, float y) {
            anchorX = x;
            anchorY = y;
            return this;
        }

        public Builder setShape(Circle shape) {
            this.shape = shape;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder setOnTargetListener(OnTargetListener listener) {
            this.listener = listener;
            return this;
        }

        public Target build() {
            return new Target(anchorX, anchorY, shape, overlay, listener);
        }
    }
}
