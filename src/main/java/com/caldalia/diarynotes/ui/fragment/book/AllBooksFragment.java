/*
 * Shows the bookshelf screen as a grid that starts with an add tile, then the shelves for the
 * current read-state filter, then each matching book that sits on no shelf. getBookList is the
 * single load path: taps, pull-to-refresh and EventBus events all call it. It queries the database
 * on an io thread and stores the built list in loadedItems and per-state counts in fields. The
 * main-thread observer then copies that list into the adapter's backing list and updates the
 * title. readState is shared by the loader, the filter popup and the shelf click handler.
 * setUpData builds the adapter and starts the first load, using views found in initView.
 */
package com.caldalia.diarynotes.ui.fragment.book;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.AddOrDelBookBean;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.event.AddBookEvent;
import com.caldalia.diarynotes.event.EventRestoreComplite;
import com.caldalia.diarynotes.ui.activity.book.book.BookShelfBooksActivity;
import com.caldalia.diarynotes.ui.base.BaseFragment;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.ui.provider.bookshelf.AllBookProvider;
import com.caldalia.diarynotes.utils.DensityUtil;
import com.caldalia.diarynotes.utils.GridSpacingItemDecoration;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.view.dialog.CreateBookJiaDialog;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;
import com.caldalia.diarynotes.view.popup.BottomRecPopupWindow;
import com.caldalia.module.login.user.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllBooksFragment extends BaseFragment implements OnRefreshListener {
    private static final long REFRESH_INTERVAL = 500; // 防抖间隔：500ms
    private long lastRefreshTime = 0; // 上次刷新时间戳
    /**
     * Per-state counts for the filter popup labels. Each load zeroes all five and recounts only
     * when readState is -1, so after a filtered load they stay zero while the popup keeps the
     * labels from the last unfiltered load.
     */
    private int wantBookNum;
    private int readingBookNum;
    private int allBookNum;
    private int readedBookNum,quitBookNum;
    private int readState = -1;//阅读状态 0.正在阅读 //1.想读  //2读完  //3弃读
    /**
     * Created only by a load that finishes with readState -1; until then tapping the title does
     * nothing.
     */
    private BottomRecPopupWindow bottomRecReadStatePw;
    private boolean isRefreshing = false; // 防止重复刷新

    TextView tvBookType;
    FrameLayout flBookCategory;
    ImageView imgIv;
    TextView infoTv;
    RecyclerView recyclerView;
  /**
   * Backing list given to allBookAdapter; it is cleared and refilled in place, never replaced, so
   * the adapter keeps seeing the same instance.
   */
  private Items allBookItems;
    // Built by each load on the io thread; moved into allBookItems on the main thread.
    private Items loadedItems;
    private MultiTypeAdapter allBookAdapter;
    private AllBookProvider allbookProvider;
    SmartRefreshLayout refreshLayout;
    /**
     * Filter text cleared by resetScreen; nothing else in this class reads it.
     */
    public String author = "";



    @Override
    protected void initView() {
        // setUpData and the load observer use these fields, so they must be found before either of
        // them runs.
        tvBookType = (TextView) findViewById(R.id.tv_book_type);
        flBookCategory = (FrameLayout) findViewById(R.id.fl_book_category);
        imgIv = (ImageView) findViewById(R.id.imgIv);
        infoTv = (TextView) findViewById(R.id.infoTv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        findViewById(R.id.fl_book_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CreateBookJiaDialog(activity, null).show();
            }
        });
        findViewById(R.id.tv_book_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup exists only once an unfiltered load has completed.
                if (bottomRecReadStatePw != null) {
                    bottomRecReadStatePw.showPopupWindow(activity, tvBookType);
                }
            }
        });
    }

    private void initBookTypePopup() {
        // Rebuilt on every unfiltered load so the labels carry the latest counts; the label order
        // must match the position-to-readState mapping in the click handler below.
        bottomRecReadStatePw = new BottomRecPopupWindow(activity, "阅读分类");
        ArrayList<String> datasList = new ArrayList<>();
        datasList.add("全部(" + allBookNum + "本)");
        datasList.add("正在读(" + readingBookNum + "本)");
        datasList.add("想读(" + wantBookNum + "本)");
        datasList.add("已读完(" + readedBookNum + "本)");
        datasList.add("弃读(" + quitBookNum + "本)");
        bottomRecReadStatePw.setDatas(datasList);
        bottomRecReadStatePw.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    bottomRecReadStatePw.dismiss();
                    // Position 0 (全部) maps to -1 and positions 1 to 4 map to states 0 to 3; for
                    // example tapping 想读 at position 2 sets readState 1. The reload goes through
                    // the debounce, so a tap within 500ms of the last load start, or while a load
                    // is running, does not reload.
                    readState = position - 1;
                    getBookList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private List<BookShelfBean> getBookJiaList(int readState) {
        List<BookShelfBean> bookshelfList;
        // -1 means no filter and returns every shelf; any other value is passed through as a read
        // state.
        if (readState == -1) {
            bookshelfList = BookDBUtils.getInstants().getBookJiaList();
        } else {

            bookshelfList = BookDBUtils.getInstants().getBookJiaListByReadState(readState);
        }
        return bookshelfList;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh enters the same debounced load, and its observer calls finishRefresh.
        getBookList();
    }

    /**
     * Holds only the latest load's subscription; each load overwrites it, and onDestroy disposes
     * it.
     */
    private Disposable disposable;

    private void getBookList() {
        // A call is dropped if the previous load started less than REFRESH_INTERVAL ago or is
        // still running. For example, a load started at 1000ms blocks a call at 1300ms; a call at
        // 1600ms runs only if isRefreshing has been cleared.
        long currentTime = System.currentTimeMillis();
        // 防抖检查：间隔不足 REFRESH_INTERVAL 毫秒，直接忽略
        if (currentTime - lastRefreshTime < REFRESH_INTERVAL || isRefreshing) {
            return;
        }
        // 标记正在刷新
        isRefreshing = true;
        // Stamped at start, not at finish, so the interval is measured between load starts.
        lastRefreshTime = currentTime;
        Observable.create(new ObservableOnSubscribe<List<BookInfoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BookInfoBean>> emitter) throws Exception {
                // Runs on an io thread; both queries read the readState field as it stands at this
                // moment.
                List<BookInfoBean> bookList = BookInfoBeanDbManager.getInstance().queryBookListByState(readState);
                List<BookShelfBean> bookshelfList = getBookJiaList(readState);
                Items items = new Items();
                // The String item is drawn by the add-tile binder registered in setUpData and
                // always sits first, ahead of the shelves.
                items.add("添加");
                items.addAll(bookshelfList);
                // Counters are zeroed on every load but incremented only in the unfiltered case
                // below.
                allBookNum = 0;
                readingBookNum = 0;
                wantBookNum = 0;
                readedBookNum = 0;
                quitBookNum=0;
                for (BookInfoBean bookInfoBean : bookList) {
                    if (readState == -1) {
                        allBookNum++;
                        //全部状态下，统计每种状态的书籍数量
                        switch (bookInfoBean.getReadState()) {

                            case 0:
                                readingBookNum++;
                                break;
                            case 1:
                                wantBookNum++;
                                break;
                            case 2:
                                readedBookNum++;
                                break;

                            case 3:
                                quitBookNum++;
                                break;
                        }
                    }

                    // Books on a shelf appear through their shelf tile; only books with shelf id 0
                    // get a note count and a grid cell of their own.
                    if (bookInfoBean.getBookShelfId() == 0) {
                        bookInfoBean.recordNoteNum = RecordNoteBeanDbManager.getInstance().getNoteCount(bookInfoBean.getId());
                        items.add(bookInfoBean);
                    }
                }

                // Passed to the main thread through this field, not through the emitted value. The
                // emitted value is the raw book list, used for the title count.
                loadedItems = items;
                emitter.onNext(bookList);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BookInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<BookInfoBean> bookList) {

                        // The adapter stays null until setUpData runs. A load started earlier, for
                        // example by an event, hides the grid and title instead of filling them.
                        if (allBookAdapter == null) {
                            recyclerView.setVisibility(View.GONE);
                            tvBookType.setVisibility(View.GONE);
                        } else {
                            StringBuilder title = new StringBuilder();
                            switch (readState) {
                                case -1:
                                    title.append("全部");
                                    break;
                                case 0:
                                    title.append("正在读");
                                    break;
                                case 1:
                                    title.append("想读");
                                    break;
                                case 2:
                                    title.append("已读完");
                                    break;

                                case 3:
                                    title.append("弃读");
                                    break;
                            }
                            // The count is bookList.size(), which includes books on shelves, so it
                            // can exceed the number of book cells; e.g. readState 0 with 5
                            // matching books gives 正在读5本. Both branches make the grid visible.
                            if (bookList != null && bookList.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                title.append(bookList.size() + "本");
                            } else {
                                title.append(0 + "本");
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            // Only unfiltered loads have fresh counts, so only they rebuild the
                            // popup.
                            if (readState == -1) {
                                initBookTypePopup();
                            }
                            tvBookType.setText(title.toString());
                            // Refills the shared list in place from loadedItems, then redraws
                            // every cell.
                            allBookItems.clear();
                            allBookItems.addAll(loadedItems);
                            allBookAdapter.notifyDataSetChanged();
                        }
                        // Ends the refresh animation whether or not the load came from a pull.
                        refreshLayout.finishRefresh();
                        isRefreshing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the guard so the next call to getBookList is not rejected.
                        isRefreshing = false;
                    }

                    @Override
                    public void onComplete() {
                        isRefreshing = false;
                    }
                });
    }

    /**
     * 接收登录状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfo userInfo) {
        if (userInfo != null) {
            getSP();
            // userid is read after getSP(). An empty id hides the grid and skips loading;
            // otherwise the list reloads and the author filter is cleared.
            if ("".equals(userid)) {
                recyclerView.setVisibility(View.GONE);
            } else {
                getBookList();
                resetScreen();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddOrDelBookBean eventsBean) {
        // Any add or delete event reloads, whatever its content.
        getBookList();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        // Only this exact message triggers a reload; any other string is ignored.
        if ("书架刷新".equals(msg)) {

            getBookList();
        }
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_all_book;
    }

    @Override
    protected void setUpData() {
        imgIv.setImageResource(R.drawable.ic_bookshelf_empty);
        infoTv.setText("这里会展示你添加的所有书籍，你还可以创建书架分类来更好的管理你的藏书");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
       // The column count comes from the stored bookSize preference, 3 if unset, and is also
       // passed to allbookProvider.
       int bookSize = (int) SPUtils.get(activity, "bookSize", 3);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, bookSize));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(requireActivity(), 12.0f), true));

        allBookItems = new Items();

        allBookAdapter = new MultiTypeAdapter(allBookItems);
       allbookProvider = new AllBookProvider(activity);

        // Binder for the leading String item; convert never uses the string itself. Tapping it
        // posts AddBookEvent for a subscriber elsewhere to handle.
        allBookAdapter.register(String.class, new CommonBinder<String>(R.layout.item_book_fragment_jia_add) {
            @Override
            public void convert(RecyclerViewHolder holder, String item) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddBookEvent event = new AddBookEvent();
                        EventBus.getDefault().post(event);
                    }
                });

            }
        });
        allBookAdapter.register(BookInfoBean.class, allbookProvider);
        // Shelf tile with up to four covers in fixed slots; unused slots get the empty-book image.
        // For example, two URLs load covers into the first two slots, placeholders into the last
        // two, and the size label reads 2本.
        allBookAdapter.register(BookShelfBean.class, new CommonBinder<BookShelfBean>(R.layout.item_book_fragment_book_jia) {
            @Override
            public void convert(RecyclerViewHolder holder, BookShelfBean item) {

                ImageView firstBookIv = (ImageView) holder.getView(R.id.firstBookIv);
                ImageView secondBookIv = (ImageView) holder.getView(R.id.sencondBookIv);
                ImageView thirdBookIv = (ImageView) holder.getView(R.id.thirdBookIv);
                ImageView fourthBookIv = (ImageView) holder.getView(R.id.fourthBookIv);
                TextView tv_size = (TextView) holder.getView(R.id.tv_size);
                TextView zhaiNumTv = (TextView) holder.getView(R.id.zhaiNumTv);
                Context context = holder.itemView.getContext();
                TextView bookNameTv = (TextView) holder.getView(R.id.bookNameTv);
                if (item != null) {

                    bookNameTv.setText(item.getName());
                    List<String> coverUrlList = item.getCoverUrlList();
                    if (!coverUrlList.isEmpty()) {
                        tv_size.setText(coverUrlList.size() + "本");
                        Glide.with(context).load(coverUrlList.get(0)).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(firstBookIv);

                        if (coverUrlList.size() > 1) {
                            Glide.with(context).load(coverUrlList.get(1)).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(secondBookIv);
                        } else {
                            Glide.with(context).load(R.drawable.img_book_empty).into(secondBookIv);
                        }
                        if (coverUrlList.size() > 2) {
                            Glide.with(context).load(coverUrlList.get(2)).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(thirdBookIv);
                        } else {
                            Glide.with(context).load(R.drawable.img_book_empty).into(thirdBookIv);
                        }
                        if (coverUrlList.size() > 3) {
                            Glide.with(context).load(coverUrlList.get(3)).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(fourthBookIv);
                        } else {
                            Glide.with(context).load(R.drawable.img_book_empty).into(fourthBookIv);
                        }
                    } else {
                        tv_size.setText("0本");
                        Glide.with(context).load(R.drawable.img_book_empty).into(firstBookIv);
                        Glide.with(context).load(R.drawable.img_book_empty).into(secondBookIv);
                        Glide.with(context).load(R.drawable.img_book_empty).into(thirdBookIv);
                        Glide.with(context).load(R.drawable.img_book_empty).into(fourthBookIv);
                    }
                    // The excerpt label is hidden when the count is zero or below.
                    if (item.recordNoteNum > 0) {
                        zhaiNumTv.setVisibility(View.VISIBLE);
                        zhaiNumTv.setText(item.recordNoteNum + "条书摘");
                    } else {
                        zhaiNumTv.setVisibility(View.GONE);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // readState is read at tap time, so the activity opens with whatever
                            // filter is active then.
                            BookShelfBooksActivity.start(context, item.getId(), item.getName(), readState);
                        }
                    });
                }
            }
        });
        allbookProvider.setNum(bookSize);
        recyclerView.setAdapter(allBookAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Pauses Glide loads while the grid is moving and resumes them once it is idle; does
        // nothing when the activity is null or finishing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(activity).resumeRequests();
                } else {
                    Glide.with(activity).pauseRequests();
                }
            }
        });
        recyclerView.setVisibility(View.VISIBLE);
        // First load. lastRefreshTime starts at 0 and isRefreshing at false, so this call passes
        // the debounce unless an event-driven load has just started.
        getBookList();
    }

    //重置筛选条件
    private void resetScreen() {
        author = "";


    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread, and getBookList
     * starts its io work from there.
     */
    @Subscribe
    public void onEvent(EventRestoreComplite eventBookShelf) {
        getBookList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending load from delivering its result to the views of a destroyed
        // fragment.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
