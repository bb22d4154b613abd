/*
 * Searches reading notes by excerpt text and lists each match with its book's title, author,
 * cover, date and page. getJiList loads RecordNoteBean rows from RecordNoteBeanDbManager and looks
 * up each row's book through BookInfoBeanDbManager. It merges both into a SearchBookBean and hands
 * the result to a MultiTypeAdapter bound inline with CommonBinder. The key and isRefresh fields,
 * shared by getJiList and the two onRefresh methods, decide whether a call actually queries again.
 * Tapping a row opens EditBookNoteActivity for that note.
 */
package com.caldalia.diarynotes.ui.fragment.book.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.search.SearchBookBean;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.ui.activity.book.EditBookNoteActivity;
import com.caldalia.diarynotes.ui.base.BaseFragment;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SearchJiFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Set by onRefresh(RefreshLayout) to force one query even when the key is unchanged; getJiList
     * resets it right after passing its guard.
     */
    private boolean                  isRefresh = false;//是否刷新
    TextView                         infoTv;
    LinearLayout                     noResultLl;
    RecyclerView                     recyclerView;
    SmartRefreshLayout               refreshLayout;
    private MultiTypeAdapter         adapter;
    /**
     * Last search key. getJiList compares the incoming key with it and skips a repeated search
     * unless a refresh is pending.
     */
    private String                   key       = "";
    /**
     * Shared with the adapter. Only onRefresh(RefreshLayout) clears it, so a direct getJiList call
     * with a new key appends rows to those already shown.
     */
    private Items                    items     = new Items();

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_search_book;
    }

    @Override
    protected void initView() {
        infoTv = (TextView) findViewById(R.id.infoTv);
        noResultLl = (LinearLayout) findViewById(R.id.no_result_ll);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void setUpData() {
        infoTv.setText("没有搜索到相关内容");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        items.clear();

        adapter = new MultiTypeAdapter(items);
        // Binds one SearchBookBean to item_book_search_biji. Views are looked up on each bind, and
        // an empty or null name, author or date is shown as an empty string.
        adapter.register(SearchBookBean.class, new CommonBinder<SearchBookBean>(R.layout.item_book_search_biji) {
            @Override
            public void convert(final RecyclerViewHolder holder, final SearchBookBean item) {
                Context context = holder.itemView.getContext();
                TextView anthorTv = (TextView) holder.getView(R.id.anthorTv);
                TextView infoTv   = (TextView) holder.getView(R.id.infoTv);
                TextView nameTv = (TextView) holder.getView(R.id.nameTv);
                TextView pageTv   = (TextView) holder.getView(R.id.pageTv);
                ImageView picIv = (ImageView) holder.getView(R.id.picIv);
                TextView  timeTv = (TextView) holder.getView(R.id.timeTv);
                String coverPath = item.getCoverUrl();
                String bookName  = item.getBookName();
                String bookAuthor= item.getAuthor();
                // An empty page hides the label with INVISIBLE rather than GONE, so the row keeps
                // its layout space.
                if (TextUtils.isEmpty(item.getPage())){
                    pageTv.setVisibility(View.INVISIBLE);
                }else {
                    pageTv.setVisibility(View.VISIBLE);
                    //阅读方式(0-按页码 1-按百分比)
                    pageTv.setText(item.getProgressType() == 0 ? "第" + item.getPage() + "页" : item.getPage() + "%");
                }

                String bookDate = item.getCreateDate();
                String excerpt = item.getExperience();
                // Loads the cover through Glide, passing img_book_empty to
                // MainApplication.getOptions for the request options.
                Glide.with(context).load(coverPath).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(picIv);

                if (!StringUtil.isEmptyNull(bookName)){
                    nameTv.setText(bookName);
                }else {
                    nameTv.setText("");
                }

                if (!StringUtil.isEmptyNull(bookAuthor)){
                    anthorTv.setText(bookAuthor);
                }else {
                    anthorTv.setText("");
                }
                if (!StringUtil.isEmptyNull(bookDate)){
                    // Keeps the first ten characters of the book's create date. A non-empty date
                    // must therefore be at least ten characters long, or substring throws.
                    timeTv.setText(bookDate.substring(0,10));
                }else {
                    timeTv.setText("");
                }
                infoTv.setText(excerpt);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the note editor with the note id, its book id, and the book's
                        // progress type and total pages.
                        EditBookNoteActivity.start(activity, item.getId(), item.getBookId(), item.getProgressType(), item.getTotalPages());
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        // Same Glide pause and resume on scroll as in the book search list, with the same guard on
        // the activity.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (activity != null && !activity.isFinishing()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(activity).resumeRequests();
                    }else {
                        Glide.with(activity).pauseRequests();
                    }
                }
            }
        });
        // The fragment is its own refresh listener, so a pull gesture lands in
        // onRefresh(RefreshLayout).
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setEnableLoadMore(false);
        getSP();
    }

    public void getJiList(String key) {
        // With the same key and no pending refresh, the call returns without touching the list.
        // Example: onRefresh("tea") stores "tea" before getting here, so the keys already match,
        // and it is isRefresh that lets the query run.
        if (this.key.equals(key) && !isRefresh) {
            return;
        }
        this.key = key;
        isRefresh = false;

        // One query by excerpt text, then one book lookup per matching note. With n matches this
        // makes n + 1 database calls.
        List<RecordNoteBean> noteByExcerpt = RecordNoteBeanDbManager.getInstance().getNoteByExcerpt(this.key);
        //查询结果
        List<SearchBookBean> bookBeans = new ArrayList<>();
        for (int i = 0; i < noteByExcerpt.size(); i++) {
            RecordNoteBean recordNoteBean = noteByExcerpt.get(i);
            BookInfoBean bookInfoBean = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(recordNoteBean.getBookId());
            SearchBookBean searchBookBean = new SearchBookBean();

            searchBookBean.setId(recordNoteBean.getId());
            searchBookBean.setAuthor(bookInfoBean.getAuthor());
            searchBookBean.setBookId(bookInfoBean.getId());
            searchBookBean.setBookName(bookInfoBean.getBookName());
            searchBookBean.setBookType(bookInfoBean.getBookType());
            searchBookBean.setCoverUrl(bookInfoBean.getCoverUrl());
            searchBookBean.setCreateDate(bookInfoBean.getCreateDate());
            searchBookBean.setExcerpt(recordNoteBean.getExperience());
            searchBookBean.setExperience(recordNoteBean.getExcerpt());
            searchBookBean.setPage(recordNoteBean.getPage());
            searchBookBean.setProgressType(bookInfoBean.getProgressType());
            searchBookBean.setTotalPages(bookInfoBean.getTotalPages());

            bookBeans.add(searchBookBean);
        }

        // With no matches, the list is hidden and the no-result panel shown; this branch leaves
        // items as it was.
        if (bookBeans.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noResultLl.setVisibility(View.VISIBLE);
        } else {
            //展示数据
            items.addAll(bookBeans);
            recyclerView.setVisibility(View.VISIBLE);
            noResultLl.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            // After addAll, items holds at least the rows of bookBeans, so its size is never below
            // bookBeans.size() and load-more is switched off.
            if (adapter.getItems().size() >= bookBeans.size()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Ends the pull-to-refresh spinner whether or not anything was found.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        items.clear();
        isRefresh = true;
        getJiList(this.key);
    }

    /**
     * Stores the new key, then refreshes through the layout path. Until initView has bound
     * refreshLayout, only the key is stored and no query runs.
     */
    public void onRefresh(String search) {
        this.key = search;
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }
}
