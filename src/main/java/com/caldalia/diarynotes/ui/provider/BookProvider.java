/*
 * Binds one book card in a list: the title, the cover, reading progress as text, percentage and
 * bar, and the note count. Tapping the card opens the book's detail screen. The buttons for manual
 * time entry, adding a note, the time screen and the note list each stop early when the book id is
 * 0, and otherwise start an activity with the book's fields. The readinfo_add_zhai_orc_tv button
 * instead hands the position and bean to an OperationCallback set by the caller.
 */
package com.caldalia.diarynotes.ui.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.analytics.MobclickAgent;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.ui.activity.book.BookInfoActivity;
import com.caldalia.diarynotes.ui.activity.book.EditBookNoteActivity;
import com.caldalia.diarynotes.ui.activity.book.note.BookNoteListActivity;
import com.caldalia.diarynotes.ui.activity.time.TimeActivity;
import com.caldalia.diarynotes.ui.activity.time.TimeDesActivity;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.view.CustomizedProgressBar;

public class BookProvider extends CommonBinder<BookInfoBean> {

    /**
     * Used to start every screen opened from this card and as the context for the analytics event.
     */
    private Activity activity;
    /**
     * Optional; when it is null, the button that reports onOrcClicked does nothing.
     */
    private OperationCallback operationCallback;

    public void setOperationCallback(OperationCallback operationCallback) {
        this.operationCallback = operationCallback;
    }

    public BookProvider(Activity activity) {
        super(R.layout.provider_book_item2);
        this.activity = activity;
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, BookInfoBean item) {
        Context context = viewHolder.itemView.getContext();
        TextView titleTv = viewHolder.getView(R.id.titleTv);
        QMUIRadiusImageView bookIv = viewHolder.getView(R.id.bookIv);
        TextView proTv = viewHolder.getView(R.id.proTv);
        TextView proBarNumTv = viewHolder.getView(R.id.proBarNumTv);
        QMUIRoundButton tvNoteSize = viewHolder.getView(R.id.tv_note_size);
        CustomizedProgressBar horProBar = viewHolder.getView(R.id.horProBar);
        // An empty or null name clears the title, so a reused view keeps no text from its previous
        // book.
        if (!TextUtils.isEmpty(item.getBookName())) {
            titleTv.setText(item.getBookName());
        } else {
            titleTv.setText("");
        }
        // Glide applies the request options that MainApplication builds for the empty-book
        // drawable.
        Glide.with(context).load(item.getCoverUrl()).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookIv);
        // Visibility is set on every bind, so the result never depends on the view's previous
        // state.
        proTv.setVisibility(View.VISIBLE);
        horProBar.setVisibility(View.VISIBLE);
        proBarNumTv.setVisibility(View.VISIBLE);
        proTv.setText("阅读进度：" + item.getCurrentPage() + " / " + item.getTotalPages());
        // The percentage is current over total times 100, rounded by %.0f: 50 of 200 pages shows
        // "25%" and 2 of 3 shows "67%". A total of 0 shows "0%" instead of dividing.
        if (item.getTotalPages() != 0) {
            proBarNumTv.setText(String.format("%.0f", item.getCurrentPage() * 1.0f / item.getTotalPages() * 100f) + "%");
        } else {
            proBarNumTv.setText("0%");
        }
        // The bar uses a 0 to 100 scale, which matches the percentage computed above.
        horProBar.setMaxCount(100);
        // Like the text above it, this float division is skipped when getTotalPages is 0, and the
        // bar then takes zero.
        horProBar.setCurrentCount(item.getTotalPages() != 0 ? item.getCurrentPage() * 1.0f / item.getTotalPages() * 100f : 0f);
        tvNoteSize.setText(item.recordNoteNum + "条书摘");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card click opens the detail screen even when the id is 0, unlike the buttons
                // below.
                BookInfoActivity.start(activity, item.getId(), -1);
            }
        });
        viewHolder.getView(R.id.readinfo_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A book with id 0 opens nothing here and logs no event.
                if (item.getId() == 0) {
                    return;
                }
                // The analytics event is sent before the activity starts, so it counts taps, not
                // finished entries.
                MobclickAgent.onEvent(activity, "manual_record", "手动录入记录");
                Intent intent = new Intent(context, TimeDesActivity.class);
                intent.putExtra("formHand", true);
                intent.putExtra("bookId", item.getId());
                activity.startActivity(intent);
            }
        });
        viewHolder.getView(R.id.readinfo_add_zhai_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getId() == 0) {
                    return;
                }
                EditBookNoteActivity.start(activity, 0, item.getId(), item.getProgressType(), item.getTotalPages());
            }
        });
        viewHolder.getView(R.id.readinfo_tv_timecount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getId() == 0) {
                    return;
                }
                // The time screen gets the book's display fields and total pages as extras
                // alongside the id.
                Intent intent = new Intent(activity, TimeActivity.class);
                intent.putExtra("bookId", item.getId());
                intent.putExtra("cover", item.getCoverUrl());
                intent.putExtra("title", item.getBookName());
                intent.putExtra("author", item.getAuthor());
                intent.putExtra("readState", item.getReadState());
                intent.putExtra("pageTotal", item.getTotalPages());
                activity.startActivity(intent);
            }
        });
        viewHolder.getView(R.id.tv_note_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getId() == 0) {
                    return;
                }
                // Progress type and total pages are passed on to the note list together with the
                // book's display fields.
                BookNoteListActivity.start(activity, item.getId(), item.getBookName(), item.getCoverUrl(), item.getAuthor(), item.getProgressType(), item.getTotalPages());
            }
        });
        // The bean is tagged on the button so that, when tapped, the callback receives the book
        // bound to this card.
        viewHolder.getView(R.id.readinfo_add_zhai_orc_tv).setTag(item);

        viewHolder.getView(R.id.readinfo_add_zhai_orc_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationCallback != null) {
                    // Only this button reports through the callback; the others start activities
                    // directly.
                    operationCallback.onOrcClicked(viewHolder.getAdapterPosition(), (BookInfoBean) v.getTag());
                }
            }
        });
    }

    /**
     * Implemented by the caller to handle the one action this card does not open itself.
     */
    public interface OperationCallback {
        void onOrcClicked(int position, BookInfoBean bean);
    }
}
