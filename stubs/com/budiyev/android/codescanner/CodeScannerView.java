/**
 * Stand-in for code-scanner's CodeScannerView: there is no camera in this build, so it is a plain
 * dark area standing where the preview would be. It keeps the frame aspect ratio it is given.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    private float mFrameRatioWidth = 1f;
    private float mFrameRatioHeight = 1f;

    public CodeScannerView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    public void setFrameAspectRatio(float ratioWidth, float ratioHeight) {
        mFrameRatioWidth = ratioWidth;
        mFrameRatioHeight = ratioHeight;
    }
}
