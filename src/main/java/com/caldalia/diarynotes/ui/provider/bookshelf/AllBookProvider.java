/*
 * Binds BookInfoBean rows in a MultiType list. onCreateViewHolder picks one of two layouts from
 * num. onBindViewHolder hands each holder to convert, which fills the name, note count and cover
 * and sets the tap that opens BookInfoActivity. num is read only when a holder is created, so
 * holders made before a setNum call keep their old layout.
 */
package com.caldalia.diarynotes.ui.provider.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.ui.activity.book.BookInfoActivity;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.StringUtil;

import me.drakeet.multitype.ItemViewBinder;

public class AllBookProvider extends ItemViewBinder<BookInfoBean, RecyclerViewHolder> {
    /**
     * 3 selects item_book_fragment_jia; any other value selects item_book_small_jia.
     */
    private int num=3;
    /**
     * Kept so that a row tap can start BookInfoActivity from it.
     */
    private Activity activity;
    public AllBookProvider(Activity activity) {
        this.activity = activity;
    }
    public void setNum(int num){
        this.num=num;
    }

    public void convert(RecyclerViewHolder holder, BookInfoBean item) {
        TextView bookNameTv=(TextView) holder.getView(R.id.bookNameTv);
        TextView tagTv=(TextView) holder.getView(R.id.tagTv);
        TextView zhaiNumTv=(TextView) holder.getView(R.id.zhaiNumTv);
        ImageView bookIv=(ImageView) holder.getView(R.id.bookIv);
        Context context=holder.itemView.getContext();
        // A null or empty name is set to "" rather than skipped, so a recycled holder does not
        // keep the previous book's title.
        if(!StringUtil.isEmptyNull(item.getBookName())){
            bookNameTv.setText(item.getBookName());
        }else{
            bookNameTv.setText("");
        }
        tagTv.setVisibility(View.GONE);
        // Only a positive count is shown, e.g. 5 becomes "5条书摘"; zero or less hides the view.
        if(item.recordNoteNum>0){
            zhaiNumTv.setVisibility(View.VISIBLE);
            zhaiNumTv.setText(item.recordNoteNum+"条书摘");
        }else{
            zhaiNumTv.setVisibility(View.GONE);
        }
        Glide.with(context).load(item.getCoverUrl()).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookIv);
        // The listener is replaced on every bind so it captures the item now shown, not the one
        // the recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookInfoActivity.start(activity,item.getId(),-1);
            }
        });
    }

    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        if(num==3){
            return new RecyclerViewHolder(inflater.inflate(R.layout.item_book_fragment_jia, viewGroup, false));
        }else{
            return new RecyclerViewHolder(inflater.inflate(R.layout.item_book_small_jia, viewGroup, false));
        }
    }

    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, BookInfoBean bookInfoBean) {
        convert(holder, bookInfoBean);
    }
}
