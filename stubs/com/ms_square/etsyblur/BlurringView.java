/**
 * Stand-in for EtsyBlur's BlurringView (com.ms_square.etsyblur): draws a blurred copy of another
 * view (the view behind it) under a light tint. The blur is a cheap one: the view is drawn into a
 * bitmap at 1/8 size and scaled back up with filtering. a(View) is the library's obfuscated name
 * for setting the view to blur, as the caller uses it.
 */
package com.ms_square.etsyblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class BlurringView extends View {
    private static final int DOWNSAMPLE = 8;
    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    private View mBlurredView;
    private Bitmap mBitmap;
    private boolean mDrawing;
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mDst = new Rect();

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the view whose blurred image is drawn here. */
    public void a(View blurredView) {
        mBlurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBlurredView != null && !mDrawing && mBlurredView.getWidth() > 0 && mBlurredView.getHeight() > 0) {
            int w = Math.max(1, mBlurredView.getWidth() / DOWNSAMPLE);
            int h = Math.max(1, mBlurredView.getHeight() / DOWNSAMPLE);
            if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
                mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            mBitmap.eraseColor(0);
            Canvas small = new Canvas(mBitmap);
            small.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
            // Guards against drawing ourselves again when the blurred view contains this view.
            mDrawing = true;
            try {
                mBlurredView.draw(small);
            } finally {
                mDrawing = false;
            }
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationOnScreen(mine);
            mBlurredView.getLocationOnScreen(theirs);
            int left = theirs[0] - mine[0];
            int top = theirs[1] - mine[1];
            mDst.set(left, top, left + mBlurredView.getWidth(), top + mBlurredView.getHeight());
            canvas.drawBitmap(mBitmap, null, mDst, mBitmapPaint);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }
}
