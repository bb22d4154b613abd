/*
 * Binds shelf categories into list rows showing the name, a book count and a cover. Taps go to
 * itemListener and long presses to childrenListener, both inherited from BaseRecycleViewAdapter
 * along with datas. Binding row 0 also shows a one-time spotlight hint, whose shown state lives in
 * the AllBook SharedPreferences file.
 */
package com.caldalia.diarynotes.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.ui.base.BaseRecycleViewAdapter;
import com.caldalia.diarynotes.utils.SpotlightUtils;
import com.caldalia.diarynotes.utils.StringUtil;

public class AllBookAdapter extends BaseRecycleViewAdapter<BookShelfBean, RecyclerView.ViewHolder> {
    /**
     * Needs an Activity because it is passed to SpotlightUtils.spotlight as well as used for Glide
     * and SharedPreferences.
     */
    private Activity context;

    public AllBookAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AllBookHolder holder = new AllBookHolder(LayoutInflater.from(context).inflate(R.layout.item_all_book, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllBookHolder allBookHolder = (AllBookHolder) holder;
        BookShelfBean bookBean = (BookShelfBean) this.datas.get(position);
        // A null entry returns early, so a recycled holder keeps the previous row's text, images
        // and listeners.
        if(bookBean==null){
            return;
        }

        if (position==0) {
            final SharedPreferences allBook = context.getSharedPreferences("AllBook", Context.MODE_PRIVATE);
            // Defaults to true, so the hint appears until the callback below records that it was
            // seen; until then each bind of row 0 asks for it again.
            boolean flag = allBook.getBoolean("AllBook", true);
            if (flag){
                SpotlightUtils.spotlight(context,"温馨提示!"+"\n"+"长按列表,有更多操作",allBookHolder.itemView,new SpotlightUtils.EventCallback() {
                    @Override
                    public void callback() {
                        // commit writes to disk synchronously before returning.
                        allBook.edit().putBoolean("AllBook", false).commit();
                    }
                });
            }

        }
        if (!StringUtil.isEmptyNull(bookBean.getName())) {
            allBookHolder.titleOneTv.setText(bookBean.getName());
        } else {
            allBookHolder.titleOneTv.setText("暂无书架分类");
        }
        // A count of 5 shows as 5本.
        allBookHolder.numOneTv.setText(bookBean.getBookNum() + "本");

        // Without a cover all three stacked placeholder images show; with one, Glide fills only
        // the big image and the other two go INVISIBLE, keeping their space. Both branches set
        // visibility so a recycled holder does not carry over the last row's state.
        if (TextUtils.isEmpty(bookBean.getCoverUrl())) {
            allBookHolder.bookBiglIv.setImageResource(R.drawable.img_book_empty);
            allBookHolder.bookSmallIv.setImageResource(R.drawable.img_book_empty);
            allBookHolder.bookMidlIv.setImageResource(R.drawable.img_book_empty);
            allBookHolder.bookSmallIv.setVisibility(View.VISIBLE);
            allBookHolder.bookMidlIv.setVisibility(View.VISIBLE);
        } else {
            allBookHolder.bookSmallIv.setVisibility(View.INVISIBLE);
            allBookHolder.bookMidlIv.setVisibility(View.INVISIBLE);
            Glide.with(context).load(bookBean.getCoverUrl()).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(allBookHolder.bookBiglIv);
        }
        allBookHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound.
                if (itemListener != null)
                    itemListener.onItemClick(v, position);
            }
        });
        allBookHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (childrenListener != null)
                    childrenListener.onItemChildrenClick(v, position);
                // Returning true consumes the long press so no click fires after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return datas != null ? datas.size() : 0;
    }

    static class AllBookHolder extends RecyclerView.ViewHolder {

        TextView numOneTv;
        QMUIRadiusImageView bookBiglIv;
        RelativeLayout bookJIaRl;
        ImageView bookMidlIv;
        ImageView bookSmallIv;
        TextView titleOneTv;

        AllBookHolder(View view) {
            super(view);
            numOneTv = view.findViewById(R.id.numOneTv);
            bookBiglIv = view.findViewById(R.id.bookBiglIv);
            bookJIaRl = view.findViewById(R.id.bookJIaRl);
            bookMidlIv = view.findViewById(R.id.bookMidlIv);
            bookSmallIv = view.findViewById(R.id.bookSmallIv);
            titleOneTv = view.findViewById(R.id.titleOneTv);
        }
    }
}
