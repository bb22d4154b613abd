/**
 * Stand-in for Spotlight's Circle shape (com.takusemba.spotlight.shape): a round hole of the given
 * radius that opens over duration ms with the given interpolator.
 */
package com.takusemba.spotlight.shape;

import android.animation.TimeInterpolator;

public class Circle {
    private final float radius;
    private final long duration;
    private final TimeInterpolator interpolator;

    public Circle(float radius, long duration, TimeInterpolator interpolator) {
        this.radius = radius;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public float getRadius() {
        return radius;
    }

    public long getDuration() {
        return duration;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }
}
