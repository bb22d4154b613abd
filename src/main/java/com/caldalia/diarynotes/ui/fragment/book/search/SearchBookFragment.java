/*
 * Shows books whose stored info matches a typed name: getBookList queries BookInfoBeanDbManager,
 * fills a MultiTypeAdapter whose rows are drawn by SearchBookProvider, and switches between the
 * list and a no-result panel. initView must bind the views before setUpData builds the adapter.
 * setUpData must run before any search, because getBookList uses the adapter and both views. The
 * last searched keyword is kept so that searching for it again does nothing.
 */
package com.caldalia.diarynotes.ui.fragment.book.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.ui.base.BaseFragment;
import com.caldalia.diarynotes.ui.provider.SearchBookProvider;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SearchBookFragment extends BaseFragment {
    /**
     * Last keyword searched. Because it starts as the empty string, a first search for an empty
     * string is skipped by getBookList.
     */
    private String               keyWord  = "";
    private MultiTypeAdapter     adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * shows the new rows after notifyDataSetChanged.
     */
    private Items                items    = new Items();
    ImageView                    imgIv;
    TextView                     infoTv;
    LinearLayout                 noResultLl;
    RecyclerView                 recyclerView;
    SmartRefreshLayout           refreshLayout;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_search_book;
    }

    @Override
    protected void initView() {
        imgIv = (ImageView) findViewById(R.id.imgIv);
        infoTv = (TextView) findViewById(R.id.infoTv);
        noResultLl = (LinearLayout) findViewById(R.id.no_result_ll);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void setUpData() {
        infoTv.setText("没有搜索到相关内容");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        items.clear();
        adapter = new MultiTypeAdapter(items);
        adapter.register(BookInfoBean.class, new SearchBookProvider(getActivity()));
        recyclerView.setAdapter(adapter);
        // Pauses Glide image loads while the list is moving and resumes them once it comes to
        // rest, but only while the activity exists and is not finishing.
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

        refreshLayout.setEnableLoadMore(false);
        getSP();
    }

    public void getBookList(String s) {
        // Runs the query only when the keyword differs from the last one, and TextUtils.equals
        // also treats two nulls as equal. Example: searching "abc" twice in a row queries the
        // database once.
        if (!TextUtils.equals(keyWord, s)){
            keyWord = s;
            //查询结果
            List<BookInfoBean> list = BookInfoBeanDbManager.getInstance().queryBookDetailByName(s);
            if (list != null && list.size() != 0){
                //展示数据
                items.clear();
                items.addAll(list);
                recyclerView.setVisibility(View.VISIBLE);
                noResultLl.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // items was just cleared and filled with exactly list, so its size equals
                // list.size() and load-more is switched off.
                if (adapter.getItems().size() >= list.size()) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }else {
                //展示无内容
                recyclerView.setVisibility(View.GONE);
                noResultLl.setVisibility(View.VISIBLE);
            }
            // Pull-to-refresh stays disabled after each search that reaches this point, and
            // finishRefresh ends any indicator still showing.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Delegates straight to getBookList, so the same-keyword guard still applies and a repeated
     * call does not query again.
     */
    public void onRefresh(String search) {
        getBookList(search);
    }
}
