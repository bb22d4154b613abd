/*
 * Binds one BookInfoBean to a search-result row. It fills the title, the author (with "无" when the
 * author is empty), the cover image loaded through Glide with a placeholder, the reading progress
 * as text and as a bar, and the note count. Tapping the row opens the book info screen. Tapping
 * the note-count button opens the note list screen. The Activity passed to the constructor is the
 * launch context for both screens, and CommonBinder gets the row layout through super.
 */
package com.caldalia.diarynotes.ui.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.ui.activity.book.BookInfoActivity;
import com.caldalia.diarynotes.ui.activity.book.note.BookNoteListActivity;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.view.CustomizedProgressBar;

public class SearchBookProvider extends CommonBinder<BookInfoBean> {

    private Activity activity;

    public void setOperationCallback(OperationCallback operationCallback) {
        this.operationCallback = operationCallback;
    }

    private OperationCallback operationCallback;

    public SearchBookProvider(Activity context) {
        super(R.layout.provider_search_book_item);
        this.activity = context;
    }

    @Override
    public void convert(final RecyclerViewHolder viewHolder, final BookInfoBean item) {
        Context mCtx = viewHolder.itemView.getContext();
        TextView bookNameTv = viewHolder.getView(R.id.titleTv);
        QMUIRadiusImageView mBookIv = viewHolder.getView(R.id.bookIv);
        TextView proTv = viewHolder.getView(R.id.proTv);
        TextView proBarNumTv = viewHolder.getView(R.id.proBarNumTv);
        QMUIRoundButton noteSizeTv = viewHolder.getView(R.id.tv_note_size);
        CustomizedProgressBar progressBar = viewHolder.getView(R.id.horProBar);


        // Both branches set the text, so a recycled row never keeps the previous book's title.
        if (!TextUtils.isEmpty(item.getBookName())) {
            bookNameTv.setText(item.getBookName());

        } else {
            bookNameTv.setText("");
        }

        TextView authorTv = viewHolder.getView(R.id.authorTv);
        authorTv.setText("作者：" + (!TextUtils.isEmpty(item.getAuthor()) ? item.getAuthor() : "无"));
        Glide.with(mCtx)
                .load(item.getCoverUrl())
                .apply(MainApplication.getOptions(R.drawable.img_book_empty))
                .into(mBookIv);

        // Visibility is reset on every bind, so a reused row always shows its progress views.
        proTv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        proBarNumTv.setVisibility(View.VISIBLE);


        int currentPro = item.getCurrentPage();
        proTv.setText("阅读进度：" + currentPro + " / " + item.getTotalPages());
        // The total is checked first because 0/0f is NaN, which would print as "NaN%". For
        // example, page 45 of 180 gives 45/180f*100 = 25.0, formatted with "%.0f" as "25%".
        if (item.getTotalPages() != 0) {
            proBarNumTv.setText(String.format("%.0f", currentPro / (float) item.getTotalPages() * 100) + "%");
        } else {
            proBarNumTv.setText("0%");
        }
        // The bar runs from 0 to 100, so it is fed the same percentage as the text; a total of 0
        // gives an empty bar.
        progressBar.setMaxCount(100f);
        progressBar.setCurrentCount(item.getTotalPages() != 0 ? currentPro / (float) item.getTotalPages() * 100 : 0f);

        noteSizeTv.setText(item.recordNoteNum + "条书摘");

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookInfoActivity.start(activity, item.getId(), -1);

            }
        });
        viewHolder.getView(R.id.tv_note_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 does not open the note list.
                if (item.getId() == 0L) {
                    return;
                }
                BookNoteListActivity.start(activity, item.getId(), item.getBookName(), item.getCoverUrl(), item.getAuthor(), item.getProgressType(), item.getTotalPages());

            }
        });
    }


    public interface OperationCallback {
        void onOrcClicked(int pos, BookInfoBean bookInfo);
    }
}
