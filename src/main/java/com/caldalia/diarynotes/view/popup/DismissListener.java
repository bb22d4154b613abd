package com.caldalia.diarynotes.view.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.PopupWindow;

/**
 * Listener of MoreWindow's opening reveal. The reveal runs on a view of the window, so if it is
 * cancelled (the window's views went away before it ended) the half-open window is dismissed.
 * A reveal that ends normally leaves the window open.
 */
public class DismissListener extends AnimatorListenerAdapter {

    private final PopupWindow window;

    public DismissListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
