/*
 * Binds a row of page buttons for book notes and keeps one selected position, which is drawn with
 * a black background and white text while the others are white with black text. A tap stores the
 * tapped position in cPosition and passes it, with the note, to the registered listener. Other
 * rows keep their colours until they are bound again.
 */
package com.caldalia.diarynotes.ui.provider;

import android.graphics.Color;
import android.view.View;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

public class BookNotePageProvider extends CommonBinder<RecordNoteBean> {
    private int cPosition;
    private OnItemSelectLisener mOnItemSelectLisener;

    /**
     * position is the row shown as selected before any tap.
     */
    public BookNotePageProvider(int position) {
        super(R.layout.item_book_note_page);
        cPosition = position;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, RecordNoteBean item) {
        QMUIRoundButton qmuiRoundButton = viewHolder.getView(R.id.tv_page);
        qmuiRoundButton.setTag(item);
        // A page value of "-1" is labelled as the cover instead of a number.
        if ("-1".equals(item.getPage())) {
            qmuiRoundButton.setText("封面");
        } else {
            qmuiRoundButton.setText(item.getPage());
        }
        viewHolder.getView(R.id.tv_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored here as well as reported, so later binds highlight the
                // tapped row.
                cPosition = viewHolder.getAdapterPosition();
                if (mOnItemSelectLisener != null) {
                    // The note comes from the button's tag, which each bind resets to the current
                    // item.
                    mOnItemSelectLisener.onSelect(viewHolder.getAdapterPosition(), (RecordNoteBean) v.getTag());
                }
            }
        });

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
        void onSelect(int position, RecordNoteBean bean);
    }
}
