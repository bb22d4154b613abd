/*
 * Lets the user find a book by typing a query and submitting it with the keyboard's search action.
 * A numeric input of 10 or 13 characters goes to a single ISBN lookup, and any other non-blank
 * text goes to a paged name search. Both lookups append to the shared items list, which the
 * MultiTypeAdapter draws with one binder per result bean type; tapping a row opens
 * BookDetailScanActivity. Paging state lives in start, page_size, type and lastQuery: a new name
 * search resets start to 0, load-more raises it, and searchBook turns it into a request offset.
 * initEvent relies on the views that initView looks up.
 */
package com.caldalia.diarynotes.ui.activity.book.search;

import android.app.Activity;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.scan.ISBNBookBean;
import com.caldalia.diarynotes.bean.book.scan.ISBNBookInfo;
import com.caldalia.diarynotes.bean.book.scan.ScanBook;
import com.caldalia.diarynotes.bean.book.scan.ScanBookListBean;
import com.caldalia.diarynotes.net.BookHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.activity.book.AddNewBookActivity;
import com.caldalia.diarynotes.ui.activity.book.scan.BookDetailScanActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.module.login.InputMethodUtils;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * @ClassName :    AddSearchBookActivity.java
 * @Description :  添加书籍-搜索书籍
 */
public class AddSearchBookActivity extends BaseActivity implements OnRefreshLoadMoreListener, View.OnClickListener {

    /**
     * Every request sent from this screen carries this tag, so onDestroy can cancel all of them at
     * once through OkGo.
     */
    private final String TAG = AddSearchBookActivity.class.getSimpleName();

    EditText infoEdt;
    TextView infoTv;
    LinearLayout noResultLl;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private MultiTypeAdapter adapter;
    /**
     * Backing list shared by both search paths; each new submission clears it before the request
     * so results of different queries never mix.
     */
    private Items items = new Items();
    /**
     * start is a zero-based page index that searchBook multiplies by page_size, e.g. start 2 asks
     * for offset 40. type selects which indicator a finished name search closes: onLoadMore sets
     * it to 1 for the footer and onRefresh sets it to 0 for the header.
     */
    private int start = 0, page_size = 20, type = 0;
    /**
     * Text of the last submitted name search, used for later pages.
     */
    private String lastQuery = "";


    @Override
    public int getContentLayout() {
        return R.layout.activity_add_search_book;
    }

    @Override
    public void initView() {
        infoEdt = (EditText) findViewById(R.id.infoEdt);
        infoTv = (TextView) findViewById(R.id.infoTv);
        noResultLl = (LinearLayout) findViewById(R.id.no_result_ll);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);


        findViewById(R.id.cancelTv).setOnClickListener(this);
        findViewById(R.id.search_tv_noresult).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too close together are dropped, so one fast double tap cannot open
        // AddNewBookActivity twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.cancelTv) {
                AddSearchBookActivity.this.finish();
        } else if (v.getId() == R.id.search_tv_noresult) {
                Intent intent = new Intent(this, AddNewBookActivity.class);
                intent.putExtra("source_type", "2");
                startActivity(intent);
        }
    }

    /**
     * 设置白色状态栏、深色图标、输入框、列表
     */
    @Override
    public void initEvent() {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        infoTv.setText("没有搜索到相关内容");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        // Row for the single ISBN lookup result; it shares the item layout with the ScanBook
        // binder below.
        adapter.register(ISBNBookInfo.class, new CommonBinder<ISBNBookInfo>(R.layout.item_search_douban_book) {
            @Override
            public void convert(RecyclerViewHolder holder, ISBNBookInfo bean) {
                TextView authorTv = holder.getView(R.id.authorTv);
                ImageView bookIv = holder.getView(R.id.bookIv);
                TextView desTv = holder.getView(R.id.desTv);
                TextView titleTv = holder.getView(R.id.titleTv);
                // A null bean returns after the views are fetched, so the row is left as it was.
                if (bean == null) {
                    return;
                }
                final String img = bean.getImage();
                final String title = bean.getTitle();
                // The author value is not used as a String directly but converted with toString;
                // null becomes "", which the empty check below turns into a blank author line.
                String author = bean.getAuthor() == null ? "" : bean.getAuthor().toString();
                Glide.with(activity).load(img).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookIv);
                // Each text view is explicitly set to "" when its value is empty, so a recycled
                // row cannot keep showing the previous book's text.
                if (!StringUtil.isEmptyNull(title)) {
                    titleTv.setText(title);
                } else {
                    titleTv.setText("");
                }
                if (!StringUtil.isEmptyNull(author)) {
                    authorTv.setText(StringUtil.spaceLongToOnly(author));
                } else {
                    authorTv.setText("");
                }
                if (!StringUtil.isEmptyNull(bean.getPublisher())) {
                    desTv.setText(bean.getPublisher());
                } else {
                    desTv.setText("");
                }

                // Passes both the ISBN and the whole bean to the detail screen; the addType and
                // from extras are the same in both binders.
                holder.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(activity, BookDetailScanActivity.class);
                    intent.putExtra("isbn", bean.getIsbn());
                    intent.putExtra("bookBean", bean);
                    intent.putExtra("addType", "0");
                    intent.putExtra("from", 1);
                    startActivity(intent);
                });
            }
        });
        // Same layout, empty-value handling and click target as the ISBN binder above, except that
        // the author here is already a String.
        adapter.register(ScanBook.class, new CommonBinder<ScanBook>(R.layout.item_search_douban_book) {
            @Override
            public void convert(RecyclerViewHolder holder, ScanBook bean) {
                TextView authorTv = holder.getView(R.id.authorTv);
                ImageView bookIv = holder.getView(R.id.bookIv);
                TextView desTv = holder.getView(R.id.desTv);
                TextView titleTv = holder.getView(R.id.titleTv);
                if (bean == null) {
                    return;
                }
                final String img = bean.getImage();
                final String title = bean.getTitle();
                final String author = bean.getAuthor();
                Glide.with(activity).load(img).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookIv);
                if (!StringUtil.isEmptyNull(title)) {
                    titleTv.setText(title);
                } else {
                    titleTv.setText("");
                }
                if (!StringUtil.isEmptyNull(author)) {
                    authorTv.setText(StringUtil.spaceLongToOnly(author));
                } else {
                    authorTv.setText("");
                }
                if (!StringUtil.isEmptyNull(bean.getPublisher())) {
                    desTv.setText(bean.getPublisher());
                } else {
                    desTv.setText("");
                }

                holder.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(activity, BookDetailScanActivity.class);
                    intent.putExtra("isbn", bean.getIsbn());
                    intent.putExtra("bookBean", bean);
                    intent.putExtra("addType", "0");
                    intent.putExtra("from", 1);
                    startActivity(intent);
                });
            }
        });
        recyclerView.setAdapter(adapter);


        //列表滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide.with does not accept an activity that has been destroyed, so image calls
                // are skipped once the screen is finishing.
                if (!isFinishing()) {
                    //Glide暂停下载和加载图片
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(AddSearchBookActivity.this).resumeRequests();
                    } else {
                        Glide.with(AddSearchBookActivity.this).pauseRequests();
                    }
                }
            }

        });


        infoEdt.setHint("输入书名、ISBN");

        infoEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                switch (i) {
                    case EditorInfo.IME_ACTION_SEARCH:   //修改回车键功能
                        //先隐藏键盘
                        InputMethodUtils.closeInputMethod(AddSearchBookActivity.this, textView);

                        // The text is read on each use rather than once. Example of the branch
                        // choice: a 13-character digit string goes to the ISBN lookup, while a
                        // 12-digit one falls through to the name search.
                        if (StringUtil.isEmptyNull(infoEdt.getText().toString())) {
                            ToastUtils.showShortToast(AddSearchBookActivity.this, "搜索内容不能为空");
                        } else if ((infoEdt.getText().toString().length() == 10 || infoEdt.getText().toString().length() == 13)
                                && StringUtil.isNumeric(infoEdt.getText().toString())) {
                            //如果是ISBN，则按ISBN搜索请求
                            //清空内存中Item
                            items.clear();
                            // The list is emptied before the lookup so the single ISBN result is
                            // the only row shown.
                            adapter.notifyDataSetChanged();
                            iSbnSearchBookISBN(infoEdt.getText().toString());
                        } else {
                            // A new name query always restarts at the first page.
                            start = 0;
                            //清空内存中Item
                            items.clear();
                            adapter.notifyDataSetChanged();
                            //打开加载更多功能
                            refreshLayout.setEnableLoadMore(true);
                            lastQuery = infoEdt.getText().toString();
                            searchBook(lastQuery);
                        }
                        // Returning true consumes the search action; any other editor action
                        // returns false and gets the default handling.
                        return true;
                }
                return false;
            }
        });
        // This activity answers both the refresh and the load-more callbacks; pull-to-refresh is
        // switched off below, which leaves the footer as the way to fetch more pages.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        //设置 Header 为 经典 样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置 Footer 为 经典 样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //设置下拉刷新是否可用
        refreshLayout.setEnableRefresh(false);

    }


    /**
     * isbn搜索书籍
     *
     * @param bookIsbn
     */
    public void iSbnSearchBookISBN(String bookIsbn) {
        // An ISBN lookup yields at most one book, so there is nothing to page through: start is
        // reset and load-more is turned off.
        start = 0;
        //关闭加载更多功能
        refreshLayout.setEnableLoadMore(false);
        // The request is tagged with TAG so it is cancelled if the screen is destroyed first.
        BookHttp.getInstance().getBookISBN(this, bookIsbn, TAG, true, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String code, String error) {
                // On failure the no-result panel replaces the list, which the caller has already
                // emptied.
                ToastUtils.showLongToast(activity, error);
                noResultLl.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String result) {
                // Each nested level is null-checked; the one bookInfo object is wrapped in a list
                // and appended to items.
                ISBNBookBean infoBean = GsonUtil.GsonToBean(result, ISBNBookBean.class);
                if (infoBean != null && infoBean.getData() != null && infoBean.getData().getBookInfo() != null) {
                    noResultLl.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<ISBNBookInfo> bookInfo = new ArrayList<>();
                    bookInfo.add(infoBean.getData().getBookInfo());
                    items.addAll(bookInfo);
                    adapter.notifyDataSetChanged();
                } else {
                    noResultLl.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 书籍搜索
     */
    public void searchBook(String urlStr) {
        // The offset is start * page_size; for example, the fourth page (start 3) requests rows 60
        // to 79.
        BookHttp.getInstance().getBookName(this, urlStr, start * page_size, page_size, TAG, true, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.showShortToast(AddSearchBookActivity.this, error);
                // type decides which indicator to close. A failed load-more steps start back one
                // page, so the next attempt asks for the same page again, and the start > 0 guard
                // keeps the index from going negative.
                if (type == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    if (start > 0) {
                        --start;
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                ScanBookListBean bookListBean = GsonUtil.GsonToBean(result, ScanBookListBean.class);
                if (bookListBean != null && bookListBean.getData() != null && bookListBean.getData().getBookSimpleList() != null
                        && bookListBean.getData().getBookSimpleList().size() > 0) {
                    noResultLl.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    items.addAll(bookListBean.getData().getBookSimpleList());
                    adapter.notifyDataSetChanged();
                } else if (start == 0) {
                    noResultLl.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                if (type == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Load-more stays on until the number of loaded rows reaches the reported total.
                // For example, with a total of 45, pages of 20, 20 and 5 give 45 rows and
                // load-more switches off. A reply with no data object leaves the setting
                // unchanged.
                if (bookListBean != null && bookListBean.getData() != null) {
                    if (adapter != null && items.size() >= bookListBean.getData().getTotal()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消网络请求
        OkGo.getInstance().cancelTag(TAG);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the input check, so the blank-input branch must step it back
        // and stop the footer, or the next search skips a page.
        ++start;
        // Marks the request as a load-more, so searchBook closes the footer and, on error, steps
        // start back.
        type = 1;
        if (StringUtil.isEmptyNull(infoEdt.getText().toString())) {
            --start;
            ToastUtils.showShortToast(AddSearchBookActivity.this, "搜索内容不能为空");
            refreshLayout.finishLoadMore();
            return;
        }
        // Uses the text of the last submitted search, so editing without submitting does not
        // change what later pages ask for.
        searchBook(lastQuery);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only sets the paging fields and sends no request; refresh is disabled in initEvent.
        start = 1;
        type = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns RESULT_OK also closes this search screen, whatever the
        // request code.
        if (resultCode == Activity.RESULT_OK) {
            AddSearchBookActivity.this.finish();
        }
    }
}
