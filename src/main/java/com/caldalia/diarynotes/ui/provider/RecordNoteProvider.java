/*
 * Binds one saved note in a note list: the page, a shortened creation time, the excerpt and the
 * reader's optional text. Taps on the row and on the more icon both go to one OnOperation
 * listener, along with the adapter position and the note read back from the view's tag.
 */
package com.caldalia.diarynotes.ui.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

public class RecordNoteProvider extends CommonBinder<RecordNoteBean> {

    private Context context;
    private OnOperation onOperation;

    public RecordNoteProvider(Context context) {
        super(R.layout.provider_note_item);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, RecordNoteBean item) {
        TextView tvPage = viewHolder.getView(R.id.noteitem_tv_page);
        // The page is shown unchanged after a "P" prefix, so a page of "-1" reads "P-1".
        tvPage.setText("P" + item.getPage());
        TextView tvTime = viewHolder.getView(R.id.noteitem_tv_time);
        // Drops the first five characters and keeps everything up to index 16; createDate must
        // have at least 16 characters or substring throws.
        tvTime.setText(item.getCreateDate().substring(5,16));
        TextView tvContent = viewHolder.getView(R.id.noteitem_tv_content);
        tvContent.setText(item.getExcerpt());
        TextView tvTips = viewHolder.getView(R.id.noteitem_tv_tips);
        // An empty or null experience hides the tips view, so it takes no space in the row.
        if (TextUtils.isEmpty(item.getExperience())) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(item.getExperience());
        }
        ImageView ivMore = viewHolder.getView(R.id.noteitem_iv_more);
        // Tags are reset on every bind, so each click reports the note currently bound to this
        // row.
        ivMore.setTag(item);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperation != null) {
                    onOperation.onMoreClick(viewHolder.getAdapterPosition(), (RecordNoteBean) v.getTag());
                }
            }
        });
        viewHolder.itemView.setTag(item);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOperation != null) {
                    onOperation.onItemClick(viewHolder.getAdapterPosition(), (RecordNoteBean) v.getTag());
                }
            }
        });
    }

    public void setOnOperation(OnOperation onOperation) {
        this.onOperation = onOperation;
    }

    public interface OnOperation {
        void onItemClick(int position, RecordNoteBean noteBean);

        void onMoreClick(int position, RecordNoteBean noteBean);
    }
}
