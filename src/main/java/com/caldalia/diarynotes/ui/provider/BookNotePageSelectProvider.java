/*
 * Binds page buttons for notes that are already chosen, and draws each one black with white text
 * whatever its position. A tap on the button stores its position and reports it through onSelect,
 * and a tap on the close icon reports onDeleteClicked with the same note. cPosition is tracked and
 * exposed, but it does not affect how rows are drawn.
 */
package com.caldalia.diarynotes.ui.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

public class BookNotePageSelectProvider extends CommonBinder<RecordNoteBean> {
    private int cPosition;
    private OnItemSelectLisener mOnItemSelectLisener;

    public BookNotePageSelectProvider(int position) {
        super(R.layout.item_book_note_page_select);
        cPosition = position;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, RecordNoteBean item) {
        QMUIRoundButton qmuiRoundButton = viewHolder.getView(R.id.tv_page);

        ImageView ivClose = viewHolder.getView(R.id.iv_close);
        qmuiRoundButton.setTag(item);
        // A page of "-1" is labelled as the cover; both branches hide the close icon.
        if("-1".equals(item.getPage())){
            qmuiRoundButton.setText("封面");
            ivClose.setVisibility(View.GONE);
        }else{
            qmuiRoundButton.setText(item.getPage());
            ivClose.setVisibility(View.GONE);
        }
        viewHolder.getView(R.id.tv_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped row's adapter position before notifying the listener, which
                // can read it back through getCurrentPosition.
                cPosition = viewHolder.getAdapterPosition();
                if (mOnItemSelectLisener != null) {
                    mOnItemSelectLisener.onSelect(viewHolder.getAdapterPosition(), (RecordNoteBean) v.getTag());
                }
            }
        });

        // Every row gets the selected colours, unlike BookNotePageProvider, which colours only the
        // current position.
        qmuiRoundButton.setBackgroundColor(Color.BLACK);
        qmuiRoundButton.setTextColor(Color.WHITE);

        // The note is tagged on the icon so the delete callback receives the item bound to this
        // row.
        ivClose.setTag(item);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSelectLisener != null) {
                    mOnItemSelectLisener.onDeleteClicked(viewHolder.getAdapterPosition(), (RecordNoteBean) v.getTag());
                }
            }
        });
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
        void onDeleteClicked(int position, RecordNoteBean bean);
        void onSelect(int position, RecordNoteBean bean);
    }
}
