/*
 * Lists the user's book excerpts grouped by book, loaded from the local book database into a
 * pull-to-refresh RecyclerView. A MultiTypeAdapter displays them from noteList. The initial load,
 * pull-to-refresh, load-more and the "refreshNote" event all go through getNoteList, which runs
 * LoadDataTask off the main thread. The task's onPostExecute writes into the activity's noteList,
 * noteCount and views based on page, so page is set before getNoteList is called. Tapping a row
 * opens BookNoteListActivity with that book's details, and the export button opens
 * ExportFilesActivity.
 */
package com.caldalia.diarynotes.ui.activity.book.note;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.AllNoteBean;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.ui.activity.mine.ExportFilesActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MineNoteActivity extends BaseActivity implements View.OnClickListener {

    SmartRefreshLayout noteSrl;
    RecyclerView noteRv;
    LinearLayout topPanel;
    TextView titleNameTv;
    TextView noteNullTv;

    private MultiTypeAdapter noteAdapter;

    /**
     * Size of the result from the most recent page-1 load; load-more is turned off once noteList
     * holds at least this many items.
     */
    private int noteCount = 0;
    private Items noteList = new Items();
    /**
     * Incremented by load-more and reset to 1 by refresh. A load clears noteList and resets
     * noteCount only when page is 1.
     */
    private int page = 1;

    @Override
    public int getContentLayout() {
        return R.layout.activity_catalogue_note;
    }

    @Override
    public void initView() {
        topPanel = findViewById(R.id.topPanel);
        titleNameTv = findViewById(R.id.title_name_tv);
        noteSrl = findViewById(R.id.note_srl);
        noteRv = findViewById(R.id.note_rv);
        noteNullTv = findViewById(R.id.note_tv_null);
        findViewById(R.id.title_back_fl).setOnClickListener(this);
        findViewById(R.id.export).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_fl) {
                finish();
        } else if (v.getId() == R.id.export) {
                ExportFilesActivity.start(getContext());
        }
    }

    @Override
    public void initEvent() {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        StatusBarUtil.setStatusBarColor(activity, Color.WHITE);

        titleNameTv.setText("我的书摘");

        topPanel.setVisibility(View.GONE);

        noteSrl.setRefreshFooter(new ClassicsFooter(activity));
        noteSrl.setRefreshHeader(new ClassicsHeader(activity));

        noteSrl.setOnLoadMoreListener(layout -> {
            page++;
            getNoteList();
        });

        noteSrl.setOnRefreshListener(layout -> {
            page = 1;
            getNoteList();
        });

        noteAdapter = new MultiTypeAdapter(noteList);
        noteAdapter.register(AllNoteBean.class, new CommonBinder<AllNoteBean>(R.layout.item_mine_rv_note) {
            @Override
            public void convert(RecyclerViewHolder holder, final AllNoteBean item) {
                TextView titleTv = (TextView) holder.getView(R.id.titleTv);
                TextView authorTv = (TextView) holder.getView(R.id.authorTv);
                TextView selectedResultTv = (TextView) holder.getView(R.id.selectedResultTv);
                QMUIRadiusImageView bookIv = (QMUIRadiusImageView) holder.getView(R.id.bookIv);

                titleTv.setText(item.getBookName());
                authorTv.setText(item.getAuthor());
                selectedResultTv.setText(item.getNoteCount() + "条书摘");
                Glide.with(activity).load(item.getCoverUrl()).into(bookIv);

                // The listener captures this row's item, so a tap passes that book's id, name,
                // cover URL, author, progress type and total pages to BookNoteListActivity.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookNoteListActivity.start(activity, item.getBookId(), item.getBookName(), item.getCoverUrl(), item.getAuthor(), item.getProgressType(), item.getTotalPage());

                    }
                });
            }
        });
        noteRv.setLayoutManager(new LinearLayoutManager(activity));
        noteRv.setAdapter(noteAdapter);

        // The first load runs with page at 1, so it clears the list and sets noteCount.
        getNoteList();
    }

    private void getNoteList() {
        // A new task is created on each call because an AsyncTask instance can be executed only
        // once.
        new LoadDataTask(this).execute();
    }


    /**
     * The class is static and holds the activity through a WeakReference, so a pending task does
     * not keep a finished activity alive.
     */
    static class LoadDataTask extends AsyncTask<Void, Void, List<AllNoteBean>> {

        private WeakReference<MineNoteActivity> mActivity;

        LoadDataTask(MineNoteActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        protected List<AllNoteBean> doInBackground(Void... varcs) {
            return BookDBUtils.getInstants().getNoteListBean();
        }

        @Override
        protected void onPostExecute(List<AllNoteBean> result) {
            super.onPostExecute(result);

            // If the activity has been collected, the result is dropped and nothing is touched,
            // including the refresh indicators.
            MineNoteActivity activity = mActivity.get();
            if (activity != null) {

                if (result != null) {

                    // For example, on page 1 a result of 4 clears the list, sets noteCount to 4
                    // and shows the list. A result of 0 shows the empty-text view instead.
                    if (activity.page == 1) {

                        activity.noteList.clear();
                        activity.noteCount = result.size();

                        if (activity.noteCount > 0) {
                            activity.noteRv.setVisibility(View.VISIBLE);
                            activity.noteNullTv.setVisibility(View.GONE);
                        } else {
                            activity.noteRv.setVisibility(View.GONE);
                            activity.noteNullTv.setVisibility(View.VISIBLE);
                        }

                    }

                    activity.noteList.addAll(result);
                    activity.noteAdapter.notifyDataSetChanged();

                    // In the 4-item case, noteList.size() is 4 and 4 >= 4, so load-more is
                    // disabled. With 0 items, 0 >= 0 disables it as well.
                    activity.noteSrl.setEnableLoadMore(activity.noteList.size() >= activity.noteCount ? false : true);

                } else {

                    // A null result on page 1 shows the empty-text view but keeps the old noteList
                    // content and noteCount. On later pages it changes nothing.
                    if (activity.page == 1) {

                        activity.noteRv.setVisibility(View.GONE);
                        activity.noteNullTv.setVisibility(View.VISIBLE);

                    }

                }

                // Both finish calls run on every outcome, so whichever indicator started this
                // load, header or footer, stops.
                activity.noteSrl.finishRefresh();
                activity.noteSrl.finishLoadMore();

            }


        }
    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // The current page is kept, so the result replaces the list only when page is 1.
        if ("refreshNote".equals(event)) {
            getNoteList();
        }
    }


}
