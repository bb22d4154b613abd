/**
 * Stand-in for Spotlight's OnTargetListener: told when a target is shown and when it is left.
 */
package com.takusemba.spotlight;

public interface OnTargetListener {

    void onStarted();

    void onEnded();
}
