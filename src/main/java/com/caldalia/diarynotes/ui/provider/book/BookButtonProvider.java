/*
 * Binds the action row for one book: it labels the timer and shelf buttons from the book's read
 * state and wires four clicks for manual record entry, excerpt editing, the reading timer and
 * read-state changes. The read-state popup is built once per provider on first use and reused
 * across rows, so the click handler first stores the tapped row's BookInfoBean in
 * readStatePopupBean and only then shows the popup. That field is the only link between a row and
 * the popup's listener, which writes the chosen state to the database and posts two EventBus
 * events.
 */
package com.caldalia.diarynotes.ui.provider.book;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookInfoButton;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.ui.activity.book.EditBookNoteActivity;
import com.caldalia.diarynotes.ui.activity.time.TimeActivity;
import com.caldalia.diarynotes.ui.activity.time.TimeDesActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;
import com.caldalia.diarynotes.view.popup.BottomRecPopupWindow;
import com.caldalia.module.login.user.UserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 书籍操作按钮
 */
public class BookButtonProvider extends CommonBinder<BookInfoButton> {

    private BaseActivity activity;
    /**
     * Its item listener updates the BookInfoBean of the most recent click.
     */
    private BottomRecPopupWindow bottomPopupWindow;
    /**
     * Reassigned on every shelf-button click made while the state is 0, before the popup is shown;
     * the popup listener reads it at selection time.
     */
    private BookInfoBean readStatePopupBean;

    public BookButtonProvider(BaseActivity activity){
        super(R.layout.layout_readinfo_recycle_funtion);
        this.activity = activity;
    }

    @Override
    public void convert(RecyclerViewHolder holder, BookInfoButton buttonBean) {
        //按钮操作区域

        Context context = holder.itemView.getContext();

        TextView more = holder.getView(R.id.readinfo_tv_more);
        TextView timeCount = holder.getView(R.id.readinfo_tv_timecount);

        // Read once per bind to pick both labels; state 0 is the only one with its own wording on
        // both buttons, while states 1, 3 and any unknown value share the same timer label.
        int readState = buttonBean.getReadInfo().getReadState();

        //阅读计时
        if (readState == 0) {
            timeCount.setText("继续阅读");
        } else if (readState == 1) {//想读
            timeCount.setText("开始阅读");
        } else if (readState == 2) {//已读完
            timeCount.setText("再次阅读");
        } else if(readState == 3){//弃读
            timeCount.setText("开始阅读");
        } else {
            timeCount.setText("开始阅读");
        }

        if (readState == 0) {
            more.setText("放回书架");
        } else {
            more.setText("加入书桌");
        }

        //手动录入阅读记录
        holder.getView(R.id.readinfo_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(activity,"manual_record","手动录入记录");

                // Passes formHand true and the book id; startActivityForResult with request code 0
                // routes the result back to the hosting BaseActivity.
                Intent intent = new Intent(activity, TimeDesActivity.class);
                intent.putExtra("formHand", true);
                intent.putExtra("bookId", buttonBean.getBookId());
                activity.startActivityForResult(intent, 0);
            }
        });

        //摘录
        holder.getView(R.id.readinfo_add_zhai_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0L, then the book id, progress type and total pages from the bound bean.
                EditBookNoteActivity.start(activity,0L,buttonBean.getBookId(),buttonBean.getReadInfo().getProgressType(),buttonBean.getReadInfo().getTotalPages());
            }
        });

        //阅读计时
        holder.getView(R.id.readinfo_tv_timecount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始进入阅读计时
                Intent intent = new Intent(activity, TimeActivity.class);
                //使用Intent传递数据
                intent.putExtra("bookId", buttonBean.getBookId());
                // All timer extras come from the read info captured at bind time.
                intent.putExtra("cover", buttonBean.getReadInfo().getCoverUrl());
                intent.putExtra("title", buttonBean.getReadInfo().getBookName());
                intent.putExtra("author", buttonBean.getReadInfo().getAuthor());
                intent.putExtra("readState", buttonBean.getReadInfo().getReadState());
                intent.putExtra("pageTotal", buttonBean.getReadInfo().getTotalPages());
                activity.startActivity(intent);
            }
        });


        //设置阅读状态
        holder.getView(R.id.readinfo_tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state is read at click time rather than bind time, so a change made since
                // binding decides which branch runs.
                if (buttonBean.getReadInfo().getReadState() == 0) {
                    readStatePopupBean = buttonBean.getReadInfo();
                    // Created with the context of whichever row was clicked first.
                    if (null == bottomPopupWindow) {
                        initReadStatePopup(context,buttonBean.getReadInfo());
                    }

                    bottomPopupWindow.showPopupWindow(activity, v);
                } else {//加入书桌
                    // Any non-zero state moves the book to state 0 and saves it directly, without
                    // the popup.
                    buttonBean.getReadInfo().setReadState(0);
                    BookDBUtils.getInstants().updateBook(buttonBean.getReadInfo());
                }
            }
        });
    }

    /**
     * The list order fixes the stored codes: the listener saves position + 1, so the four entries
     * become states 1 to 4; tapping the third entry saves 3.
     */
    private void initReadStatePopup(Context context,BookInfoBean bookInfoBean){
        bottomPopupWindow = new BottomRecPopupWindow(context, "书籍阅读状态");
        ArrayList<String> listStr = new ArrayList<>();
        listStr.add("想读");
        listStr.add("已读完");
        listStr.add("弃读");
        listStr.add("放回书架（闲置）");
        bottomPopupWindow.setDatas(listStr);
        bottomPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Order is dismiss, post the refresh string, set and save the state, then post a
                // UserInfo event.
                bottomPopupWindow.dismiss();
                EventBus.getDefault().post("刷新图书信息");
                readStatePopupBean.setReadState(position + 1);
                BookDBUtils.getInstants().updateBook(readStatePopupBean);
                EventBus.getDefault().post(new UserInfo());
            }
        });
    }
}
