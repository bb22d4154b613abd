/*
 * Spaces items in a horizontal RecyclerView, giving left space only to the first item. Gaps
 * between neighbours then come from the right offset alone and are not doubled: with spacing 8,
 * each gap and both ends are 8.
 */
package com.caldalia.diarynotes.ui.provider.decoder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorListSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public HorListSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 只有第一个格子设左边距，所有格子都设右、上、下间距
        if(parent.getChildAdapterPosition(view)==0){
            outRect.left=spacing;
        }
        outRect.right = spacing;

        outRect.top = spacing;

        outRect.bottom = spacing;
    }
}
