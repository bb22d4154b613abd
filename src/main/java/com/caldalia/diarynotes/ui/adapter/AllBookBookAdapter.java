/*
 * Lists the books on a shelf in one of two layouts picked by num. In edit mode a tap toggles the
 * book's selection and reports the change to onSelectedItemNumListener instead of opening it.
 * setNum and setEdit only change fields, so the caller has to refresh the adapter before visible
 * rows reflect them. Selection lives on each BookJiaBookBean, so it survives rebinding and
 * recycling.
 */
package com.caldalia.diarynotes.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookJiaBookBean;
import com.caldalia.diarynotes.ui.base.BaseRecycleViewAdapter;
import com.caldalia.diarynotes.utils.StringUtil;

public class AllBookBookAdapter extends BaseRecycleViewAdapter<BookJiaBookBean, RecyclerView.ViewHolder> {
    private boolean isEdit=false;
    /**
     * Only the value 3 selects the larger item_book_fragment_jia layout; any other value picks
     * item_book_small_jia.
     */
    private int num=3;
    private Context context;
    private onSelectedItemNumListener onSelectedItemNumListener;

    public AllBookBookAdapter(Context context) {
        this.context = context;
    }


    public void setNum(int num) {
        this.num = num;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Every position gets the same view type, so changing num switches the whole list at once.
     */
    @Override
    public int getItemViewType(int position) {
        if (num == 3) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // Both layouts share AllBookHolder, so each must contain the views it looks up by id.
            holder = new AllBookHolder(LayoutInflater.from(context).inflate(R.layout.item_book_fragment_jia, parent, false));
        } else {
            holder = new AllBookHolder(LayoutInflater.from(context).inflate(R.layout.item_book_small_jia, parent, false));

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllBookHolder allBookHolder = (AllBookHolder) holder;
        BookJiaBookBean bookJiaBookBean = (BookJiaBookBean) this.datas.get(position);
        if(bookJiaBookBean==null){
            return;
        }
        if (!StringUtil.isEmptyNull(bookJiaBookBean.getBookName())) {
            allBookHolder.bookNameTv.setText(bookJiaBookBean.getBookName());
        } else {
            allBookHolder.bookNameTv.setText("");
        }
        Glide.with(context).load(bookJiaBookBean.getCoverUrl()).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(allBookHolder.bookIv);
        // delIv doubles as the selection checkbox and is shown only in edit mode.
        if (isEdit) {
            allBookHolder.delIv.setVisibility(View.VISIBLE);
        } else {
            allBookHolder.delIv.setVisibility(View.GONE);
        }
        // Selection state is drawn even outside edit mode: the bookCoverIv overlay still appears
        // for a selected book while its checkbox is hidden.
        if (bookJiaBookBean.isSelected()){
            allBookHolder.bookCoverIv.setVisibility(View.VISIBLE);
            allBookHolder.delIv.setImageResource(R.drawable.qmui_icon_checkbox_checked);
        }else {
            allBookHolder.bookCoverIv.setVisibility(View.GONE);
            allBookHolder.delIv.setImageResource(R.drawable.qmui_icon_checkbox_normal);
        }

        // A count of 3 shows 3条书摘; zero or less hides the label.
        if (bookJiaBookBean.recordNoteNum>0){
            allBookHolder.zhaiNumTv.setVisibility(View.VISIBLE);
            allBookHolder.zhaiNumTv.setText(bookJiaBookBean.recordNoteNum+"条书摘");
        }else {
            allBookHolder.zhaiNumTv.setVisibility(View.GONE);
        }

        allBookHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the tap toggles selection and returns, never reaching itemListener.
                if (isEdit){

                    if (bookJiaBookBean.isSelected()){
                        bookJiaBookBean.setSelected(false);
                        if (onSelectedItemNumListener!=null){
                            // The listener gets the cover URL and a delta of -1 or +1 rather than
                            // a total; selecting two books and clearing one sends +1, +1, -1, a
                            // running sum of 1.
                            onSelectedItemNumListener.onSelectedNum(bookJiaBookBean.getCoverUrl(),-1);
                        }

                    }else {
                        bookJiaBookBean.setSelected(true);
                        if (onSelectedItemNumListener!=null){
                            onSelectedItemNumListener.onSelectedNum(bookJiaBookBean.getCoverUrl(),1);
                        }

                    }
                    // Rebinds only this row so the overlay and checkbox image update.
                    notifyItemChanged(position);
                    return;

                }
                if (itemListener != null)
                    itemListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    static class AllBookHolder extends RecyclerView.ViewHolder {

        TextView zhaiNumTv;
        ImageView delIv;
        TextView bookNameTv;
        ImageView bookIv;
        ImageView bookCoverIv;

        AllBookHolder(View view) {
            super(view);
            zhaiNumTv = view.findViewById(R.id.zhaiNumTv);
            delIv = view.findViewById(R.id.delIv);
            bookNameTv = view.findViewById(R.id.bookNameTv);
            bookIv = view.findViewById(R.id.bookIv);
            bookCoverIv = view.findViewById(R.id.bookCoverIv);
        }
    }

    public void onSetSelectedItemNumListener(AllBookBookAdapter.onSelectedItemNumListener onSelectedItemNumListener) {
        this.onSelectedItemNumListener = onSelectedItemNumListener;
    }

    /**
     * Callback for edit-mode selection changes; num is the delta, not a count.
     */
    public interface onSelectedItemNumListener{
        void onSelectedNum(String cover,int num);
    }
}
