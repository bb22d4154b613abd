/*
 * getItemOffsets and onDraw each ask the subclass separately for a position's Decoration, so the
 * subclass has to return the same offsets both times for the painted strips to line up with the
 * reserved space. onDraw paints beneath the items, filling the strips that outRect opened. One
 * shared Paint is handed to every Decoration, which sets its own colour before drawing.
 */
package com.caldalia.diarynotes.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Per-position offsets: a subclass returns, for each adapter position, a Decoration giving the
 * item's left/top/right/bottom offsets, and the Decoration paints the space it opens (a
 * ColorDecoration fills it with decorationColor). A null Decoration leaves the item as is.
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reused for every strip of every item; each ColorDecoration sets the colour before each rect,
     * so no colour carries over between items.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION (-1) comes back for views being removed or not yet bound, which is why
        // negative positions get no decoration.
        int position = parent.getChildAdapterPosition(view);
        Decoration decoration = position < 0 ? null : getItemOffsets(position);
        if (decoration != null) {
            // With a null Decoration, outRect keeps the values RecyclerView passed in.
            outRect.set(decoration.left, decoration.top, decoration.right, decoration.bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Decoration decoration = position < 0 ? null : getItemOffsets(position);
            if (decoration == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bounds include the margins, so strips start outside the margin area, where the
            // offsets were reserved.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (decoration.left > 0) {
                // The side strips reach past the top and bottom offsets to fill the corners:
                // offsets left 8, top 4, bottom 4 around a child at left 100, top 200, bottom 300
                // paint the left strip from (92, 196) to (100, 304).
                decoration.drawItemOffset(c, paint, left - decoration.left, top - decoration.top, left, bottom + decoration.bottom);
            }
            if (decoration.top > 0) {
                // Top and bottom strips span only the child's width; the corner areas belong to
                // the side strips.
                decoration.drawItemOffset(c, paint, left, top - decoration.top, right, top);
            }
            if (decoration.right > 0) {
                decoration.drawItemOffset(c, paint, right, top - decoration.top, right + decoration.right, bottom + decoration.bottom);
            }
            if (decoration.bottom > 0) {
                decoration.drawItemOffset(c, paint, left, bottom, right, bottom + decoration.bottom);
            }
        }
    }

    /**
     * Offsets are pixels, as RecyclerView reads outRect; a strip is painted only for an offset
     * above 0.
     */
    public abstract static class Decoration {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public abstract void drawItemOffset(Canvas canvas, Paint paint, int left, int top, int right, int bottom);
    }

    public static class ColorDecoration extends Decoration {
        public int decorationColor;

        @Override
        public void drawItemOffset(Canvas canvas, Paint paint, int left, int top, int right, int bottom) {
            // The colour is set on every call because the Paint is shared; an unset
            // decorationColor is 0, which is fully transparent.
            paint.setColor(decorationColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
