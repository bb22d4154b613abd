package com.caldalia.diarynotes.view;

/**
 * Listener for item moves between list positions.
 */
public interface ActionCallback {
    /**
     * item position moved from fromPosition to toPosition.
     */
    void onMove(int fromPosition, int toPosition);

    /**
     * start move.
     */
    void startMove();

    /**
     * end move.
     */
    void endMove();

}
