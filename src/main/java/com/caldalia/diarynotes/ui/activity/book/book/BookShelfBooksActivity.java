/*
 * Shows the books of one bookshelf in a grid, optionally filtered by read state, and lets the user
 * add, remove, rename or delete it. Rows come from BookDBUtils through getBooks into
 * getBookJiaBookList, which resets each book's selection and edit flags, fills the adapter and
 * ends the refresh or load-more animation. Deletion, a return from the add screen and the shelf
 * EventBus messages all lead back to that reload. Edit mode is switched on by popup item 0 and off
 * through shareRl, with the ticked count kept as text in removeTv. Leaving through the back button
 * or onBackPressed can hand the book count, cover list and new name back as a result.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookJiaBookBean;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.ui.activity.book.BookInfoActivity;
import com.caldalia.diarynotes.ui.activity.book.CreateBookJiaActivity;
import com.caldalia.diarynotes.ui.adapter.AllBookBookAdapter;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.DensityUtil;
import com.caldalia.diarynotes.utils.GridSpacingItemDecoration;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;
import com.caldalia.diarynotes.view.popup.BottomRecPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * One object serves as the listener for grid item taps, pull-to-refresh and load-more, the
 * adapter's selection changes and the buttons wired in initView.
 */
public class BookShelfBooksActivity extends BaseActivity implements com.caldalia.diarynotes.view.listener.RecycleViewItemListener, OnRefreshLoadMoreListener, AllBookBookAdapter.onSelectedItemNumListener, View.OnClickListener {

    TextView creatBookJiaTv;
    TextView titleTv;
    TextView rightTv;
    ImageView rightIv;
    TextView removeTv;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ImageView backIv;
    ImageView iconIv;
    LinearLayout edtLl;
    LinearLayout noLl;

    private AllBookBookAdapter adapter;
    /**
     * Set only when the add-books screen returns RESULT_OK; it makes leaving send the book count
     * and covers back.
     */
    private boolean isBookChange = false;
    /**
     * Reset to 1 on refresh and incremented on load-more.
     */
    private int page = 1;
    /**
     * 0 means the last load was a refresh and 1 a load-more; getBookJiaBookList uses it both to
     * pick setDatas or setAllDatas and to pick which animation to finish.
     */
    private int type = 0;
    private long bookJiaId = 0;
    private String title = "";
    /**
     * -1 means no read-state filter, so getBooks queries every book on the shelf.
     */
    private int readState = -1;
    /**
     * Intent extra keys shared by start, initEvent and the add and rename screens; onBackPressed
     * reads "title" as a literal with the same value as TITLE.
     */
    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String READ_STATE = "readState";
    private BottomRecPopupWindow bottomRecPopupWindow;

    @Override
    public void initView() {
        creatBookJiaTv = findViewById(R.id.creatBookJiaTv);
        titleTv = findViewById(R.id.titleTv);
        rightTv = findViewById(R.id.rightTv);
        rightIv = findViewById(R.id.rightIv);
        removeTv = findViewById(R.id.removeTv);

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        backIv = findViewById(R.id.backIv);
        iconIv = findViewById(R.id.iconIv);
        edtLl = findViewById(R.id.edtLl);
        noLl = findViewById(R.id.noLl);

        // Every button below goes through onClick, which tells them apart by view id.
        findViewById(R.id.allSelectedTv).setOnClickListener(this);
        findViewById(R.id.backRl).setOnClickListener(this);
        findViewById(R.id.creatBookJiaTv).setOnClickListener(this);
        findViewById(R.id.delLl).setOnClickListener(this);
        findViewById(R.id.shareRl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // NoDoubleClickUtils drops a second tap that comes too soon, so one press cannot open a
        // screen or delete twice.
        if (!NoDoubleClickUtils.isDoubleClick()){
            int viewId = v.getId();
            // A result is set only if something changed. Without it, setResult is never called and
            // the caller gets the default cancelled result.
            if (viewId == R.id.backRl) {
                    Intent intent = new Intent();
                    if (isBookChange){
                        ArrayList<String> bookCovers = new ArrayList<>();
                        // Covers are gathered in adapter order and joined with commas, so the
                        // caller gets one string such as "a.jpg,b.jpg" along with bookNum 2.
                        for (int i = 0; i < adapter.getDatas().size(); i++) {
                            bookCovers.add(adapter.getDatas().get(i).getCoverUrl());
                        }
                        intent.putExtra("bookNum", adapter.getDatas().size());
                        intent.putExtra("bookCover", StringUtil.listToString(bookCovers, ","));
                        if (!title.equals(titleTv.getText().toString())) {
                            intent.putExtra("bookJiaName", titleTv.getText().toString());
                        }
                        setResult(RESULT_OK, intent);
                    }else {
                        if (!title.equals(titleTv.getText().toString())) {
                            intent.putExtra("bookJiaName", titleTv.getText().toString());
                            setResult(RESULT_OK, intent);
                        }
                    }
                    finish();
            } else if (viewId == R.id.delLl) {
                    ArrayList<String> list = new ArrayList<>();
                    // delBook reloads the adapter, so the ticked books are walked in a copy.
                    List<BookJiaBookBean> datas = new ArrayList<>(adapter.getDatas());
                    for (int i = 0; i < datas.size(); i++) {
                        BookJiaBookBean adapterDatasBean = datas.get(i);
                        boolean isSelected = adapterDatasBean.isSelected();
                        if (isSelected) {
                            // The logged ids are the bean ids, while the deletion below uses the
                            // book id.
                            list.add(""+adapterDatasBean.getId());
                            delBook(adapterDatasBean.getBookId());
                        }
                    }
                    Log.i("ids", StringUtil.listToString(list, ",") + "=====");
            } else if (viewId == R.id.shareRl) {
                    // The more icon and the edit label are swapped by edit mode: the icon opens
                    // the popup under the title, and the label leaves edit mode.
                    if (rightIv.getVisibility() == View.VISIBLE) {
                        if (bottomRecPopupWindow != null) bottomRecPopupWindow.showPopupWindow(activity, titleTv);
                    } else if (rightTv.getVisibility() == View.VISIBLE) {
                        // Leaving edit mode unticks every book and puts the count text back to
                        // "0", so onSelectedNum starts from zero next time.
                        for (int i = 0; i < adapter.getDatas().size(); i++) {
                            adapter.getDatas().get(i).setSelected(false);
                        }
                        adapter.setEdit(false);
                        adapter.notifyDataSetChanged();
                        removeTv.setText("0");
                        edtLl.setVisibility(View.GONE);
                        rightTv.setVisibility(View.GONE);
                        rightIv.setVisibility(View.VISIBLE);
                    }

            }
            if (viewId == R.id.creatBookJiaTv) {
                    Intent intentAdd = new Intent(activity, AllBookAddBookActivity.class);
                    intentAdd.putExtra(ID, bookJiaId);
                    // Request code 1 is the add-books request that onActivityResult answers by
                    // reloading.
                    startActivityForResult(intentAdd, 1);
                    // only opens the add screen; selection is left as it is
            }
            if (viewId == R.id.allSelectedTv) {
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        adapter.getDatas().get(i).setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                    // Selecting all overwrites the count text directly instead of going through
                    // onSelectedNum.
                    removeTv.setText(adapter.getItemCount()+"");
            }

        }
    }

    /**
     * Opens this screen for shelf id, whose display name is title; read_state 0 to 3 filters by
     * reading status and -1 shows all books.
     */
    public static void start(Context context, long id, String title, int read_state) {
        Intent starter = new Intent(context, BookShelfBooksActivity.class);
        starter.putExtra(ID, id);
        starter.putExtra(TITLE, title);
        starter.putExtra(READ_STATE, read_state);
        context.startActivity(starter);
    }

    @Override
    public void initEvent() {
        // A missing id defaults to -1 and a missing read state to -1, the unfiltered case.
        bookJiaId = getIntent().getLongExtra(ID, -1);
        title = getIntent().getStringExtra(TITLE);
        readState = getIntent().getIntExtra(READ_STATE, -1);

        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        StatusBarUtil.setStatusBarColor(this, 0xFFFFFFFF);
        StringBuilder mTitle = new StringBuilder(title);
        // States 0 to 3 each append their own label in brackets to the shown title. Any other
        // value, including -1, leaves the plain name.
        switch (readState) {
            case 0:
                mTitle.append("(正在读)");
                break;
            case 1:
                mTitle.append("(想读)");
                break;
            case 2:
                mTitle.append("(已读完)");
                break;
            case 3:
                mTitle.append("(弃读)");
                break;
        }

        titleTv.setText(mTitle.toString());
        titleTv.setVisibility(View.VISIBLE);

        backIv.setImageResource(R.drawable.img_back);
        rightIv.setImageResource(R.drawable.img_icon_book_detail_black_more);
        rightIv.setVisibility(View.VISIBLE);
        iconIv.setImageResource(R.drawable.ic_bookshelf_empty);
        creatBookJiaTv.setText("添加书籍");
        initPopup();

        // The column count is a saved preference with a default of 3, and the same number drives
        // the layout manager, the adapter and the spacing decoration.
        int num = (int) SPUtils.get(this, "bookSize", 3);
        recyclerView.setLayoutManager(new GridLayoutManager(this, num));
        adapter = new AllBookBookAdapter(this);
        adapter.setNum(num);
        adapter.setItemListener(this);
        adapter.onSetSelectedItemNumListener(this);
        recyclerView.setAdapter(adapter);
        // Spacing is 12 dp turned into pixels for this screen's density, applied to the edges as
        // well.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(num, DensityUtil.dip2px(Objects.requireNonNull(activity), 12), true));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide.with needs a live activity, so scroll callbacks that arrive after
                // finishing are ignored.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Image loading is paused while the grid moves and resumed only once it settles,
                // which keeps scrolling smooth.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(activity).resumeRequests();

                } else {
                    Glide.with(activity).pauseRequests();
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));

        noLl.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        getBookJiaBookList();
    }

    /**
     * A null list from the database skips all view updates, but the refresh or load-more animation
     * is still finished.
     */
    private void getBookJiaBookList() {
        List<BookJiaBookBean> bookJiaBookListById = getBooks();
        if (bookJiaBookListById != null) {
            for (int i = 0; i < bookJiaBookListById.size(); i++) {
                bookJiaBookListById.get(i).setSelected(false);
                bookJiaBookListById.get(i).setEdit(false);
            }
            if (type == 0) {
                // On the empty branch the adapter data is not replaced; delBook calls clearDatas
                // before reloading, so a deletion that empties the shelf still leaves nothing
                // behind.
                if (bookJiaBookListById.size() <= 0){
                    noLl.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    rightIv.setVisibility(View.VISIBLE);
                }else {
                    noLl.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    rightTv.setVisibility(View.GONE);
                    rightIv.setVisibility(View.VISIBLE);
                    edtLl.setVisibility(View.GONE);
                    // A refresh always leaves edit mode and hides the edit bar, because every flag
                    // was just cleared.
                    adapter.setEdit(false);
                    adapter.setDatas(bookJiaBookListById);
                }

            } else {
                adapter.setAllDatas(bookJiaBookListById);

            }
            adapter.notifyDataSetChanged();
            // Load-more is switched off once the adapter holds at least as many books as the query
            // returned; for example 12 shown of 12 read disables it.
            if (adapter.getDatas().size() >= bookJiaBookListById.size()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }

        if (type == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private List<BookJiaBookBean> getBooks() {
        List<BookJiaBookBean> bookJiaBookListById;
        // readState -1 picks the query over the whole shelf, and any other value filters by that
        // state.
        if (readState == -1) {
             bookJiaBookListById = BookDBUtils.getInstants().getBookJiaBookListById(bookJiaId);
        }else {
            bookJiaBookListById = BookDBUtils.getInstants().getBookJiaBookListByIdAndReadState(bookJiaId, readState);
        }
        return bookJiaBookListById;
    }

    private void initPopup() {
        bottomRecPopupWindow = new BottomRecPopupWindow(this, "更多操作");
        ArrayList<String> items = new ArrayList<>();
        items.add("编辑书籍");
        items.add("添加书籍");
        items.add("重命名");
        items.add("删除该分类");
        // The list order fixes the positions handled in onItemClick below: 0 edit, 1 add, 2
        // rename, 3 delete shelf.
        bottomRecPopupWindow.setDatas(items);
        bottomRecPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    rightTv.setVisibility(View.VISIBLE);
                    rightIv.setVisibility(View.GONE);
                    edtLl.setVisibility(View.VISIBLE);
                    adapter.setEdit(true);
                    adapter.notifyDataSetChanged();
                } else if (position == 1) {
                    Intent intent = new Intent(activity, AllBookAddBookActivity.class);
                    intent.putExtra(ID, bookJiaId);
                    startActivityForResult(intent, 1);
                } else if (position == 2) {
                    Intent intent = new Intent(activity, CreateBookJiaActivity.class);
                    intent.putExtra("name", title);
                    intent.putExtra(ID, bookJiaId);
                    // Request code 0 is the rename request; its result supplies the new name for
                    // the title.
                    startActivityForResult(intent, 0);

                } else if (position == 3) {
                    // The shelf is deleted, other screens are told to refresh, and this screen
                    // closes without setting a result.
                    BookShelfBeanDbManager.getInstance().delBookJia(bookJiaId);
                    EventBus.getDefault().post("书架刷新");
                    finish();
                }
                // The popup is dismissed after every choice, including the delete that has already
                // called finish.
                bottomRecPopupWindow.dismiss();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_all_book_book;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        type = 1;
        getBookJiaBookList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        type = 0;
        getBookJiaBookList();
    }

    @Override
    public void onSelectedNum(String selectedNum, int selectedType) {
        // Adds selectedType to the number shown in removeTv, so "2" with 1 gives "3" and with -1
        // gives "1". The text must stay a plain integer for parseInt.
        removeTv.setText(Integer.parseInt(removeTv.getText().toString()) + selectedType + "");
    }

    @Override
    public void onItemClick(View view, int pos) {
        // pos indexes the adapter's current data list, so it must match what the grid shows.
        BookInfoActivity.start(activity, adapter.getDatas().get(pos).getBookId(), -1);
    }

    private void delBook(long bookId) {
        // Removes only the link between this shelf and the book. When it succeeds the adapter is
        // cleared and reloaded, so the counts and load-more state are worked out again.
        boolean b = BookDBUtils.getInstants().delBookInfoJia(bookJiaId, bookId);
        if (b) {
            adapter.clearDatas();
            getBookJiaBookList();
        }
        // The refresh message is posted even if the removal failed, and onEventMainThread here
        // also reloads on it.
        EventBus.getDefault().post("书架刷新");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any accepted result first tells other screens to refresh, then the request code picks
        // what to update here.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post("书架刷新");
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        titleTv.setText(data.getStringExtra("bookJiaName"));
                    }
                    break;
                case 1:
                    isBookChange = true;
                    getBookJiaBookList();
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(String msg) {
        super.onEventMainThread(msg);
        // Either message reloads the grid, which also clears every selection and leaves edit mode.
        if ("刷新图书信息".equals(msg) || "书架刷新".equals(msg)) {
            getBookJiaBookList();
        }
    }

    @Override
    public void onBackPressed() {
        // This repeats the back button's result logic, but compares against the title extra
        // instead of the title field.
        Intent intent = new Intent();
        if (isBookChange) {
            ArrayList<String> bookCovers = new ArrayList<>();
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                bookCovers.add(adapter.getDatas().get(i).getCoverUrl());
            }
            intent.putExtra("bookNum", adapter.getDatas().size());
            intent.putExtra("bookCover", StringUtil.listToString(bookCovers, ","));
            if (!getIntent().getStringExtra("title").equals(titleTv.getText().toString())) {
                intent.putExtra("bookJiaName", titleTv.getText().toString());
            }

            setResult(RESULT_OK, intent);
        }else {
            if (!getIntent().getStringExtra("title").equals(titleTv.getText().toString())) {
                intent.putExtra("bookJiaName", titleTv.getText().toString());
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }
}
