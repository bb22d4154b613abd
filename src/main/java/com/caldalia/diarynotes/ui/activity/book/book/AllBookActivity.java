/*
 * Lists the bookshelves stored in the local database in a refreshable list and writes changes made
 * on other screens back into that list. Pull-down, pull-up and the create dialog's OK button all
 * reload the full list through getBookJiaList. Tapping a row or one of its action children stores
 * the row index in pos, which the rename/delete popup, delBookJia and onActivityResult then read,
 * so pos must be set before any of them run. A deletion of a recorded row and every RESULT_OK
 * result post the string 书架刷新 on the default EventBus.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.ui.activity.book.CreateBookJiaActivity;
import com.caldalia.diarynotes.ui.adapter.AllBookAdapter;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.base.BaseRecycleViewAdapter;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.view.dialog.CreateBookJiaDialog;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;
import com.caldalia.diarynotes.view.popup.BottomRecPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllBookActivity extends BaseActivity implements RecycleViewItemListener, OnRefreshLoadMoreListener, BaseRecycleViewAdapter.ItemChildrenListener, View.OnClickListener {

    private AllBookAdapter adapter;
    private CreateBookJiaDialog   bookJiaDialog;

    /**
     * Row index last tapped, either the row itself or its action child; -1 until a row is touched,
     * and it is not reset afterwards.
     */
    private int pos=-1;

    private int type =0;//0下拉 1上拉

    /**
     * Offers two actions, rename at index 0 and delete at index 1, for the row held in pos.
     */
    private BottomRecPopupWindow bottomRecPopupWindow;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView  titleTv;
    LinearLayout bookAllLl;

    @Override
    public void initView() {
        bookAllLl = findViewById(R.id.bookAllLl);
        titleTv = findViewById(R.id.titleTv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.backRl).setOnClickListener(this);
        findViewById(R.id.imgRl).setOnClickListener(this);
        findViewById(R.id.imgIv).setOnClickListener(this);
        findViewById(R.id.creatBookJiaTv).setOnClickListener(this);
        findViewById(R.id.allSelectedTv).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Clicks that NoDoubleClickUtils reports as repeated are dropped before any id is checked.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.backRl) {
            finish();
        } else if (id == R.id.allSelectedTv || id == R.id.creatBookJiaTv) {
            // The dialog is created at the end of initEvent, so a click that arrives before then
            // does nothing.
            if (bookJiaDialog != null) {
                bookJiaDialog.show();
            }
        }
    }


    @Override
    public void initEvent() {
        StatusBarUtil.setMI(this.getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusTextColor(true, this);
        initPopup();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.titleTv).setVisibility(View.GONE);

        adapter = new AllBookAdapter(this);
        adapter.setItemListener(this);
        adapter.setChildrenListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests are paused while the list moves and resumed once it is idle; the
                // isFinishing check skips the Glide calls once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止
                    Glide.with(AllBookActivity.this).resumeRequests();
                } else {
                    //滑动中
                    Glide.with(AllBookActivity.this).pauseRequests();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Runs with type still 0, so the first load closes the refresh header rather than the
        // footer; the dialog below is created only after this first load.
        getBookJiaList();

        // Only a click on the dialog's OkTv reloads the list; other clicks routed here are
        // ignored.
        bookJiaDialog =new CreateBookJiaDialog(this,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.OkTv) {
                    getBookJiaList();
                }
            }
        });
    }

    /**
     * Reads every shelf from the database in one call; a null or empty result leaves the current
     * views and adapter data as they are. With data, the list replaces the adapter's contents, and
     * load-more is turned off whenever the adapter then holds at least as many entries as were
     * just read.
     */
    private void getBookJiaList() {
        List<BookShelfBean> bookJiaList = BookDBUtils.getInstants().getBookJiaList();
        if (bookJiaList == null || bookJiaList.isEmpty()) {
        } else {
            titleTv.setText("书架分类");
            recyclerView.setVisibility(View.VISIBLE);
            bookAllLl.setVisibility(View.GONE);
            adapter.setDatas(bookJiaList);
            adapter.notifyDataSetChanged();
            if (adapter.getDatas().size() >= bookJiaList.size()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }

        // type picks which indicator to close, so the pull-down or pull-up spinner stops even when
        // no data came back.
        if (type ==0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void initPopup() {
        bottomRecPopupWindow = new BottomRecPopupWindow(this, "更多操作");
        ArrayList<String> titles = new ArrayList<>();
        titles.add("重命名");
        titles.add("删除书架");
        bottomRecPopupWindow.setDatas(titles);
        bottomRecPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The local pos is the popup row (0 rename, 1 delete), while
                // AllBookActivity.this.pos is the shelf row recorded earlier in
                // onItemChildrenClick.
                BookShelfBean bookJiabean = adapter.getDatas().get(AllBookActivity.this.pos);
                if (pos == 0) {
                    Intent intent =new Intent(AllBookActivity.this,CreateBookJiaActivity.class);
                    intent.putExtra("name",bookJiabean.getName());
                    intent.putExtra("id",bookJiabean.getId());
                    // Request code 2 brings the new name back through onActivityResult.
                    startActivityForResult(intent,2);
                } else if (pos == 1) {
                    delBookJia(bookJiabean.getId());
                }
                // The popup is dismissed whichever action was chosen.
                bottomRecPopupWindow.dismiss();
            }
        });
    }



    /**
     * 删除书架
     * @param pos 书架ID
     */
    private void delBookJia(long pos) {
        // The parameter holds the shelf id, while this.pos is the row; the database record is
        // deleted first, and the in-memory list is only changed when a row index was recorded.
        BookShelfBeanDbManager.getInstance().delBookJia(pos);
        if (this.pos !=-1) {
            adapter.getDatas().remove(this.pos);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post("书架刷新");
            // When the last shelf is removed, the list is hidden and the empty-state layout with
            // its create title is shown.
            if (adapter!=null && adapter.getDatas().size() ==0 ) {
                recyclerView.setVisibility(View.GONE);
                bookAllLl.setVisibility(View.VISIBLE);
                titleTv.setText("创建专属书架");
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_all_book;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // type tells getBookJiaList to close the footer rather than the header.
        type=1;
        getBookJiaList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        type=0;
        getBookJiaList();
    }

    @Override
    public void onItemChildrenClick(View view, int pos) {
        // Stores the row before showing the popup, because the popup's item handler reads
        // this.pos.
        this.pos= pos;
        if (bottomRecPopupWindow != null) {
            bottomRecPopupWindow.showPopupWindow(this, titleTv);
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Request code 1 returns shelf changes; pos stays set so onActivityResult can update this
        // row.
        this.pos= pos;
        BookShelfBean bookShelfBean = adapter.getDatas().get(pos);
        Intent intent = new Intent(this,BookShelfBooksActivity.class);
        intent.putExtra("id", bookShelfBean.getId());
        intent.putExtra("title", bookShelfBean.getName());
        this.startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; every OK result posts the refresh string
        // before the update for its request code.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post("书架刷新");
            switch (requestCode) {
                case 0:
                    //创建书架
                    if (data != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        bookAllLl.setVisibility(View.GONE);
                        titleTv.setText("书架分类");
                        // The returned shelf is appended and only the new last position is
                        // notified; with 3 shelves it is inserted and notified at index 3.
                        adapter.getDatas().add((BookShelfBean) data.getSerializableExtra("bookJia"));
                        adapter.notifyItemInserted(adapter.getDatas().size() - 1);
                    }

                    break;

                case 1:
                    //书架书籍详情返回 要刷新书架列表
                    if (data != null) {
                        // The name is replaced only when non-empty, and the book count (default 0)
                        // and cover are replaced together only when a non-empty cover is returned.
                        BookShelfBean bookShelfBean = adapter.getDatas().get(pos);
                        if (!StringUtil.isEmptyNull(data.getStringExtra("bookJiaName"))) {
                            bookShelfBean.setName(data.getStringExtra("bookJiaName"));
                        }
                        if (!StringUtil.isEmptyNull(data.getStringExtra("bookCover"))) {
                            bookShelfBean.setBookNum(data.getIntExtra("bookNum", 0));
                            bookShelfBean.setCoverUrl(data.getStringExtra("bookCover"));
                        }
                        adapter.notifyItemChanged(pos);

                    }
                    break;

                case 2:
                    //书架重命名
                    if (data != null) {
                        BookShelfBean bookShelfBean = adapter.getDatas().get(pos);
                        // Unlike request 1, the name is set even when the extra is empty or
                        // missing.
                        bookShelfBean.setName(data.getStringExtra("bookJiaName"));
                        adapter.notifyItemChanged(pos);
                    }
                    break;


                default:
                    break;
            }
        }
    }
}
