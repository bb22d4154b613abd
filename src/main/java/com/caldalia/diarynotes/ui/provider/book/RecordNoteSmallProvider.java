/*
 * Binds a RecordNoteBean into a compact list row showing a shortened creation time and the
 * excerpt. Each bind stores the item as the row's tag and sets a click listener that reads the tag
 * and forwards it, with the adapter position, to the OnOperation callback if one has been set.
 */
package com.caldalia.diarynotes.ui.provider.book;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

public class RecordNoteSmallProvider extends CommonBinder<RecordNoteBean> {
    private Context context;
    private OnOperation onOperation;
    public RecordNoteSmallProvider(Context context) {
        super(R.layout.provider_note_small_item);
        this.context=context;
    }

    @Override
    public void convert( final RecyclerViewHolder viewHolder, RecordNoteBean item) {
        TextView noteitem_tv_time=viewHolder.getView(R.id.noteitem_tv_time);
        TextView noteitem_tv_content=viewHolder.getView(R.id.noteitem_tv_content);
        // Keeps characters 5 through 15 of the creation date; a string shorter than 16 characters
        // makes substring throw StringIndexOutOfBoundsException.
        noteitem_tv_time.setText(item.getCreateDate().substring(5,16));
        noteitem_tv_content.setText(item.getExcerpt());
        // The tag carries the bound item so the listener reads the note the row currently shows,
        // not one captured at an earlier bind.
        viewHolder.itemView.setTag(item);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onOperation!=null){
                    // The position is read at click time; RecyclerView returns NO_POSITION (-1)
                    // while the holder has no adapter position.
                    onOperation.onItemClick(viewHolder.getAdapterPosition(), (RecordNoteBean) view.getTag());
                }
            }
        });


    }

    /**
     * Until a callback is set, clicks are ignored because of the null check in the listener.
     */
    public void setOnOperation(OnOperation onOperation){
        this.onOperation=onOperation;
    }
    public interface OnOperation{
        void onItemClick(int i,RecordNoteBean item);
    }
}
