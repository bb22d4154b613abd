/*
 * Lets the user long-press a RecyclerView item and drag it left or right, with swiping turned off.
 * Each step is passed on to an ActionCallback: startMove on every selection change, onMove with
 * the two adapter positions, and endMove when the view is cleared. The dragged item is dimmed
 * while active and restored afterwards.
 */
package com.caldalia.diarynotes.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

// 限制拖拽item为横轴方向移动，不做滑动处理
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ActionCallback actionCallback;

    public MyItemTouchHelperCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * 设置拖动滑动标识位，拖动方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags allow only LEFT and RIGHT, and the swipe flags are 0, so onSwiped is never
        // triggered.
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    /**
     * 拖动回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted.
        actionCallback.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    // 这里其实没用上滑动，但需要实现此接口
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * 选中状态改变时调用
     */
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // This runs on every state change, including the change back to idle when a drag ends,
        // before the state check.
        actionCallback.startMove();
        // The viewHolder is null in the idle state, so alpha is set only while a drag is active.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setAlpha(0.6f);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 重置状态
     */
    @Override
    public void clearView(RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs when the interaction finishes; restoring alpha to 1.0 undoes the 0.6 dimming.
        actionCallback.endMove();
        viewHolder.itemView.setAlpha(1.0f);
    }

    // 设置是否支持长按时触发拖动, 可以通过ItemTouchHelper.startDrag()来控制
    @Override
    public boolean isLongPressDragEnabled() {
        // Returning true lets a long press start a drag without any call to startDrag.
        return true;
    }
}
