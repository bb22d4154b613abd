/*
 * Unlike the library, which scrolls and flings the wheel and reports the item once it settles,
 * this stub changes the selection only when the finger lifts, by the drag rounded to fifths of the
 * view height, and calls the listener then.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AigeStudio's WheelPicker: a list of items with one selected, drawn as the selected
 * item between its neighbours; a vertical drag moves the selection one item per row height and
 * reports it to the OnItemSelectedListener.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int selected;
    private boolean cyclic;
    private OnItemSelectedListener listener;
    private float downY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (selected >= this.data.size()) {
            selected = 0;
        }
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    /** The item under the centre line now. */
    public int getCurrentItemPosition() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return Math.max(1f, getHeight() / 5f);
    }

    private void moveBy(int rows) {
        if (data.isEmpty() || rows == 0) {
            return;
        }
        int n = data.size();
        int target = selected + rows;
        selected = cyclic ? ((target % n) + n) % n : Math.max(0, Math.min(target, n - 1));
        invalidate();
        if (listener != null) {
            listener.onItemSelected(this, data.get(selected), selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            moveBy(Math.round((downY - event.getY()) / rowHeight()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float row = rowHeight();
        paint.setTextSize(row / 2f);
        for (int offset = -2; offset <= 2; offset++) {
            int i = selected + offset;
            if (cyclic) {
                i = ((i % data.size()) + data.size()) % data.size();
            } else if (i < 0 || i >= data.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? 0xFF333333 : 0xFFAAAAAA);
            float y = getHeight() / 2f + offset * row + paint.getTextSize() / 3f;
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y, paint);
        }
    }
}
