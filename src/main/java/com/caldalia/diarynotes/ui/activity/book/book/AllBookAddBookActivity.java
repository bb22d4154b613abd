/*
 * Lists every book stored in the local database in a grid, either to pick books for the shelf
 * named by the "id" extra or, when "isEdit" is false, to hand one book back to the caller.
 * initEvent relies on the views that initView binds, so it must run after initView; it then reads
 * the extras, builds the grid adapter and a horizontal strip of selected covers, and loads the
 * books. The grid adapter reports each selection change through onSelectedNum, which keeps the
 * cover strip in items and the counter text in removeTv in step. Tapping OK gathers the selected
 * ids, writes them to the shelf through the two database helpers and finishes with RESULT_OK.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookJiaBookBean;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.ui.activity.book.BookInfoActivity;
import com.caldalia.diarynotes.ui.adapter.AllBookBookAdapter;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.DensityUtil;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.UniversalItemDecoration;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class AllBookAddBookActivity extends BaseActivity implements RecycleViewItemListener, OnRefreshLoadMoreListener, AllBookBookAdapter.onSelectedItemNumListener, View.OnClickListener {


    /**
     * Horizontal list of the covers of the currently selected books, backed by items.
     */
    RecyclerView allSelectedRec;


    private AllBookBookAdapter adapter;

    TextView infoTv;
    EditText infoEdt;
    LinearLayout edtLl;
    TextView titleTv;
    TextView removeTv;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout noResultLl;

    /**
     * Cover URLs of the selected books in the order they were selected; the same URL can appear
     * more than once, and a removal drops only the first equal entry.
     */
    private Items items = new Items();
    private MultiTypeAdapter allBookAddBookBottomAdapter;
    /**
     * Shelf id from the "id" extra, 0 when absent; both database updates on OK use it.
     */
    private long id = 0;
    /**
     * Counts load-more requests and goes back to 1 on refresh.
     */
    private int page = 1;
    /**
     * 0 for the first load and pull-to-refresh, 1 for load more; getAllBook uses it to choose
     * between replacing the grid data and calling setAllDatas, and to choose which spinner to
     * finish.
     */
    private int type = 0;
    /**
     * True when books are being chosen for the shelf; false when tapping a book returns it to the
     * caller.
     */
    private boolean isEdit = true;

    @Override
    public void initView() {


        allSelectedRec = (RecyclerView) findViewById(R.id.allSelectedRec);
        infoTv = (TextView) findViewById(R.id.infoTv);
        infoEdt = (EditText) findViewById(R.id.infoEdt);
        edtLl = (LinearLayout) findViewById(R.id.edtLl);
        titleTv = (TextView) findViewById(R.id.titleTv);
        removeTv = (TextView) findViewById(R.id.removeTv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noResultLl = (LinearLayout) findViewById(R.id.no_result_ll);
        // All three click targets go through onClick.
        findViewById(R.id.OkLl).setOnClickListener(this);
        findViewById(R.id.backIv).setOnClickListener(this);
        findViewById(R.id.backRl).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click that NoDoubleClickUtils reports as a double click is ignored entirely.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            int viewId = view.getId();
            if (viewId == R.id.backIv || viewId == R.id.backRl) {
                    finish();
            } else if (viewId == R.id.OkLl) {
                    // Ids of the selected beans are gathered in adapter order; img ends as the
                    // cover of the last selected one, or "" when nothing is selected.
                    ArrayList<Long> strings = new ArrayList<>();
                    String img = "";
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        BookJiaBookBean bean = (BookJiaBookBean) adapter.getDatas().get(i);
                        if (bean.isSelected()) {
                            strings.add(bean.getId());
                            img = bean.getCoverUrl();
                        }
                    }
                    // The shelf row is updated with that cover and the count first, and the book
                    // links are rewritten only if that succeeds; selecting books 4 and 9 passes
                    // count 2 and list [4, 9].
                    if (BookShelfBeanDbManager.getInstance().updateBookJiaList(id, img, strings.size())) {
                        BookDBUtils.getInstants().updateBookJiaByBookInfo(id, strings);
                    }
                    // RESULT_OK is set whether or not the shelf update succeeded.
                    setResult(RESULT_OK);
                    finish();
            }
        }
    }


    @Override
    public void initEvent() {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        titleTv.setText("全部书籍");
        infoTv.setText("暂无书籍");
        id = getIntent().getLongExtra("id", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        // Column count comes from the "bookSize" preference, default 3, and the same value goes to
        // the adapter through setNum so the items are sized for that grid.
        int intValue = (int) SPUtils.get(this, "bookSize", 3);
        recyclerView.setLayoutManager(new GridLayoutManager(this, intValue));
        adapter = new AllBookBookAdapter(this);
        adapter.setNum(intValue);
        adapter.setEdit(isEdit);
        adapter.setItemListener(this);
        adapter.onSetSelectedItemNumListener(this);
        recyclerView.setAdapter(adapter);
        // Two decorations are stacked: this one adds 20dp of white space under each item, the next
        // adds 10dp to its right.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DensityUtil.dip2px(AllBookAddBookActivity.this, 20);
                decoration.decorationColor = Color.WHITE;
                return decoration;
            }
        });
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.right = DensityUtil.dip2px(AllBookAddBookActivity.this, 10);
                decoration.decorationColor = Color.WHITE;
                return decoration;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // Glide loads are paused while the grid moves and resumed once it is idle; nothing is
            // done once the activity is finishing.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isFinishing()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(AllBookAddBookActivity.this).resumeRequests();
                    } else {
                        Glide.with(AllBookAddBookActivity.this).pauseRequests();
                    }
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        allSelectedRec.setLayoutManager(manager);
        allBookAddBookBottomAdapter = new MultiTypeAdapter(items);
        // Each String in items is a cover URL loaded with the empty-book placeholder options; a
        // null entry leaves the image view as it is.
        allBookAddBookBottomAdapter.register(String.class, new CommonBinder<String>(R.layout.item_book_add_book_bottom) {
            @Override
            public void convert(RecyclerViewHolder holder, String item) {
                ImageView imgIv = (ImageView) holder.getView(R.id.imgIv);
                if (item != null) {
                    Glide.with(AllBookAddBookActivity.this.activity).load(item).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(imgIv);
                }
            }
        });
        allSelectedRec.setAdapter(allBookAddBookBottomAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        infoEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The search action reloads the full list whenever userid is non-empty,
                        // and the typed text is not passed on; the action is consumed either way.
                        if (!"".equals(userid)) {
                            getAllBook();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        getAllBook();

    }

    /**
     * 获取全部书
     */
    private void getAllBook() {
        // Every BookInfoBean is copied into a BookJiaBookBean with its cover, name, id, ISBN and
        // author.
        List<BookInfoBean> allBooks = BookInfoBeanDbManager.getInstance().getAllBooks();
        List<BookJiaBookBean> jiaBookBeans = new ArrayList<>();
        for (int i = 0; i < allBooks.size(); i++) {
            BookInfoBean bookInfoBean = allBooks.get(i);
            BookJiaBookBean jiaBook = new BookJiaBookBean();
            jiaBook.setCoverUrl(bookInfoBean.getCoverUrl());
            jiaBook.setBookName(bookInfoBean.getBookName());
            jiaBook.setId(bookInfoBean.getId());
            jiaBook.setISBN(bookInfoBean.getIsbn());
            jiaBook.setBookAuthor(bookInfoBean.getAuthor());
            jiaBookBeans.add(jiaBook);
        }
        if (jiaBookBeans.isEmpty()) {
            noResultLl.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // Each bean starts unselected and out of edit state, so any reload drops earlier
            // selections in the grid.
            for (int i = 0; i < jiaBookBeans.size(); i++) {
                jiaBookBeans.get(i).setSelected(false);
                jiaBookBeans.get(i).setEdit(false);
            }

            // On refresh the counter returns to "0", the cover strip is emptied and the selection
            // bar hidden before the grid data is replaced.
            if (type == 0) {

                removeTv.setText("0");
                items.clear();
                edtLl.setVisibility(View.GONE);
                if (jiaBookBeans.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    noResultLl.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultLl.setVisibility(View.GONE);
                    adapter.setDatas(jiaBookBeans);
                }


            } else {
                adapter.setAllDatas(jiaBookBeans);
            }

            adapter.notifyDataSetChanged();
            // Load more stays enabled only while the adapter holds fewer items than the database
            // just returned.
            if (adapter.getDatas().size() >= jiaBookBeans.size()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Ends whichever spinner started this call; this also runs when no books were found.
        if (type == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }


    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_all_book_add_book;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // type 1 makes getAllBook pass the list to setAllDatas instead of resetting the counter
        // and cover strip.
        page++;
        type = 1;
        getAllBook();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        type = 0;
        getAllBook();
    }

    @Override
    public void onSelectedNum(String s, int position) {

        if (position < 0) {
            for (int i = 0; i < items.size(); i++) {
                if (s == null ? items.get(i) == null : s.equals(items.get(i))) {
                    items.remove(i);
                    break;
                }
            }

        } else {
            items.add(s);
        }
        allBookAddBookBottomAdapter.notifyDataSetChanged();
        // removeTv must hold an integer, which getAllBook guarantees by writing "0" on refresh;
        // with "2" and position -1 the text becomes "1".
        removeTv.setText((Integer.parseInt(removeTv.getText().toString()) + position) + "");
        // The selection bar is shown only while the count is above zero.
        if (Integer.parseInt(removeTv.getText().toString()) > 0) {
            edtLl.setVisibility(View.VISIBLE);
        } else {
            edtLl.setVisibility(View.GONE);
        }


    }

    @Override
    public void onItemClick(View view, int position) {
        // In pick mode the clicked bean goes back under the "BookJiaBookBean" extra; otherwise
        // BookInfoActivity opens for its id with -1 as the second argument.
        if (!isEdit) {
            Intent intent = new Intent();
            intent.putExtra("BookJiaBookBean", (BookJiaBookBean) adapter.getDatas().get(position));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            BookInfoActivity.start(AllBookAddBookActivity.this, ((BookJiaBookBean) adapter.getDatas().get(position)).getId(), -1);
        }

    }
}
