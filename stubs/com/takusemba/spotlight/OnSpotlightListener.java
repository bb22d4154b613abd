/**
 * Stand-in for Spotlight's OnSpotlightListener (com.takusemba.spotlight): told when the overlay
 * starts and when it has ended.
 */
package com.takusemba.spotlight;

public interface OnSpotlightListener {

    void onStarted();

    void onEnded();
}
