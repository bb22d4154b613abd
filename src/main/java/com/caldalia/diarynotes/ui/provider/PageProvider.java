/*
 * Binds a row of page labels given as plain strings and highlights one selected position with a
 * black background and white text. A tap stores the row's adapter position in cPosition and
 * reports that position to the listener. Rows drawn earlier keep their colours until they are
 * bound again.
 */
package com.caldalia.diarynotes.ui.provider;

import android.graphics.Color;
import android.view.View;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

public class PageProvider extends CommonBinder<String> {
    private int cPosition;
    private OnItemSelectLisener mOnItemSelectLisener;

    /**
     * position is the row highlighted before any tap.
     */
    public PageProvider(int position) {
        super(R.layout.item_page);
        cPosition = position;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, String item) {
        QMUIRoundButton qmuiRoundButton = viewHolder.getView(R.id.tv_page);
        // The tag holds the label, but the click reports only the position.
        qmuiRoundButton.setTag(item);
        qmuiRoundButton.setText(item);
        viewHolder.getView(R.id.tv_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cPosition = viewHolder.getAdapterPosition();
                if (mOnItemSelectLisener != null) {
                    mOnItemSelectLisener.onSelect(viewHolder.getAdapterPosition());
                }
            }
        });
        // Every row is recoloured on each bind, so a reused view never keeps the highlight of
        // another position.
        if (viewHolder.getAdapterPosition() == cPosition) {
            qmuiRoundButton.setBackgroundColor(Color.BLACK);
            qmuiRoundButton.setTextColor(Color.WHITE);
        } else {
            qmuiRoundButton.setBackgroundColor(Color.WHITE);
            qmuiRoundButton.setTextColor(Color.BLACK);
        }
    }

    public int getCurrentPosition() {
        return cPosition;
    }

    public void setCurrentPosition(int cPosition) {
        this.cPosition = cPosition;
    }

    public void setOnItemSelectLisener(OnItemSelectLisener lisener) {
        this.mOnItemSelectLisener = lisener;
    }

    public interface OnItemSelectLisener {
        void onSelect(int position);
    }
}
