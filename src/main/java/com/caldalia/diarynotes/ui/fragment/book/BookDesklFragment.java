/*
 * Shows one shelf of the user's books, filtered by a read state that arrives as a fragment
 * argument, with an empty-state picture and hint when the shelf has nothing. getBookList reads the
 * books and their note counts from the local database on an IO thread, then swaps them into the
 * adapter's list on the main thread. Pull-to-refresh, several EventBus events and the lazy first
 * load all trigger that same reload. Each book row can start a camera, crop and OCR flow whose
 * recognized text opens the note editor for that book. For non-VIP users, that flow is capped by a
 * stored usage count.
 */
package com.caldalia.diarynotes.ui.fragment.book;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.AddOrDelBookBean;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.event.AddBookEvent;
import com.caldalia.diarynotes.event.EventBookInfoChange;
import com.caldalia.diarynotes.event.EventRestoreComplite;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.permissions.PermissionUtils;
import com.caldalia.diarynotes.ui.activity.MainActivity;
import com.caldalia.diarynotes.ui.activity.book.EditBookNoteActivity;
import com.caldalia.diarynotes.ui.activity.book.book.BookAnalysisActivity;
import com.caldalia.diarynotes.ui.activity.book.search.SearchBookActivity;
import com.caldalia.diarynotes.ui.activity.mine.VIPActivity;
import com.caldalia.diarynotes.ui.base.LazyFragment;
import com.caldalia.diarynotes.ui.provider.BookProvider;
import com.caldalia.diarynotes.utils.OcrCallBack;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;
import com.caldalia.module.login.ToastUtil;
import com.caldalia.module.login.user.UserInfo;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图书桌子
 */
public class BookDesklFragment extends LazyFragment implements OnRefreshListener {

    /**
     * View references bound in initView; they are null until it runs, so getBookList callbacks
     * depend on the view already being built.
     */
    ImageView imgIv;
    TextView infoTv;
    LinearLayout noResultLl;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    //阅读状态 0-正在读，1-想读，2-已读完 3-弃读
    public static final String READ_STATE = "read_state";
    /**
     * Read state this shelf filters on (0 to 3, as listed above); it is filled from the arguments
     * in getIntent and read again in initData before each first load.
     */
    private int state = 0;
    public String author = "";
    /**
     * Backing list shared with multiTypeAdapter, which is built around this exact instance, so
     * reloads must change it in place rather than reassign it.
     */
    private Items items = new Items();
    private MultiTypeAdapter multiTypeAdapter;
    private BookProvider bookListProvider;
    /**
     * Created in onCreate and disposed in onDestroy; every book-list subscription is added here so
     * a pending load is cut off when the fragment is destroyed.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Stores the read state in the arguments bundle, so it survives fragment re-creation and is
     * picked up by getIntent and initData.
     */
    public static LazyFragment newInstance(int bookstate) {
        LazyFragment fragment = new BookDesklFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(READ_STATE, bookstate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getIntent(Bundle bundle) {
        super.getIntent(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a fragment without this argument
        // shows the state 0 shelf.
        state = bundle.getInt(READ_STATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        if (null != compositeDisposable && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Flags from LazyFragment: the load runs only once the view is prepared and the page is
        // visible, which defers database work for tabs the user has not opened.
        if (!isPrepared || !isUIVisible) {
            return;
        }
        if (getArguments() != null) {
            state = getArguments().getInt(READ_STATE);
        }
        getBookList();
    }

    private void getBookList() {
        // The query and the per-book counting run on Schedulers.io(); results come back on the
        // main thread because onNext touches views.
        Observable.create(new ObservableOnSubscribe<Items>() {
            @Override
            public void subscribe(ObservableEmitter<Items> emitter) throws Exception {
                Items datas = new Items();
                // state is read when the IO thread runs, not when getBookList is called, so a
                // state change in between is seen by the query.
                List<BookInfoBean> bookList = BookInfoBeanDbManager.getInstance().getBooksByReadState(state);
                if (bookList != null && bookList.size() > 0) {
                    for (BookInfoBean bookInfoBean : bookList) {
                        // One extra count query per book: a shelf of 5 books costs 1 list query
                        // plus 5 note-count queries.
                        bookInfoBean.recordNoteNum = RecordNoteBeanDbManager.getInstance().getNoteCount(bookInfoBean.getId());
                        datas.add(bookInfoBean);
                    }
                }
                // An empty Items is emitted rather than an error when no books match, so onNext
                // takes its empty-state branch.
                emitter.onNext(datas);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Items>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Items items) {
                if (null != items && items.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    noResultLl.setVisibility(View.GONE);
                    // Clear and addAll keep the adapter's list reference valid;
                    // notifyDataSetChanged then redraws every row.
                    BookDesklFragment.this.items.clear();
                    BookDesklFragment.this.items.addAll(items);
                    multiTypeAdapter.notifyDataSetChanged();
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    noResultLl.setVisibility(View.VISIBLE);
                }
                // Both the success and error paths end the pull-to-refresh animation.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // A database failure is shown the same way as an empty shelf, with no message to
                // the user.
                refreshLayout.setVisibility(View.GONE);
                noResultLl.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params in the XML are not applied here.
        View view = inflater.inflate(R.layout.fragment_book_desk, null);
        imgIv = view.findViewById(R.id.imgIv);
        infoTv = view.findViewById(R.id.infoTv);
        noResultLl = view.findViewById(R.id.no_result_ll);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        //点击 添加图书
        view.findViewById(R.id.addBookIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts AddBookEvent; the add-book screen is opened by whichever subscriber
                // handles that event.
                EventBus.getDefault().post(new AddBookEvent());
            }
        });
        //点击搜索
        view.findViewById(R.id.search_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, SearchBookActivity.class));
            }
        });
        //点击统计
        view.findViewById(R.id.fl_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookAnalysisActivity.start(activity);
            }
        });

        imgIv.setImageResource(R.drawable.ic_bookshelf_empty);
        // Uses state as it stands when initView runs. A value outside 0 to 3 leaves infoTv with
        // its layout text, and initData re-reading the arguments does not redo this text.
        switch (state) {
            case 0:
                infoTv.setText("正在阅读的书籍都会展示在这里\n并能实时的查看书籍的阅读进度等信息");
                break;
            case 1:
                infoTv.setText("当你发现一本好书并准备以后阅读时\n便可标记为想读");
                break;
            case 2:
                infoTv.setText("使用计时功能读完的书籍\n都会在这里根据结束日期按月份归类排序");
                break;
            case 3:
                infoTv.setText("当你有一本书未读完但不想继续读时\n便可标记为弃读");
                break;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        multiTypeAdapter = new MultiTypeAdapter(items);
        bookListProvider = new BookProvider(activity);
        bookListProvider.setOperationCallback(new BookProvider.OperationCallback() {
            @Override
            public void onOrcClicked(int position, BookInfoBean bookInfoBean) {
                // Remembered in a field because the OCR success callback fires much later and
                // needs this book's id, progress type and page count.
                cBookInfoBean = bookInfoBean;
                // cameraOcr runs only after camera permission is granted; on refusal a short toast
                // explains why nothing happens.
                PermissionUtils.grandCameraScanPermission(activity, new PermissionUtils.OnPermissionGrandListener() {
                    @Override
                    public void success() {
                        cameraOcr();
                    }

                    @Override
                    public void fail() {
                        ToastUtil.showShort(activity, "需要开启相机权限");
                    }
                });
            }
        });

        // Every BookInfoBean in items is drawn by bookListProvider, whose callback is set above,
        // before registration.
        multiTypeAdapter.register(BookInfoBean.class, bookListProvider);
        recyclerView.setAdapter(multiTypeAdapter);
        return view;
    }

    private BookInfoBean cBookInfoBean;

    private void cameraOcr() {
        // Non-VIP users (stored vipType 0, also the default) are limited by image_count in the
        // show_tag preferences. For example, a count of 10 still proceeds, while 11 shows the
        // upgrade dialog instead; this method only reads the count and never increments it.
        int vipType = (int) SPUtils.get(activity, "vipType", 0);
        if (vipType == 0) {
            SharedPreferences sp = activity.getSharedPreferences("show_tag", Context.MODE_PRIVATE);
            int image_count = sp.getInt("image_count", 0);
            if (image_count > 10) {
                showNewUserDialog();
                return;
            }
        }
        // Opens the camera for a single image, then routes it through UCrop via the crop engine
        // before forResult gets the file.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                        // Caps the cropped output at 1280 by 1280 pixels, saved as PNG, with
                        // free-style cropping and the bottom controls visible.
                        uCrop.withMaxResultSize(1280, 1280);
                        UCrop.Options options = new UCrop.Options();
                        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                        options.setCompressionQuality(90);
                        options.setFreeStyleCropEnabled(true);
                        options.setHideBottomControls(false);
                        uCrop.withOptions(options);
                        uCrop.start(fragment.getActivity(), fragment, requestCode);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (null != result && result.size() > 0) {
                            // Only the first result is used; getAvailablePath gives the best
                            // available file for that capture, such as the cropped copy.
                            String imgPath = result.get(0).getAvailablePath();
                            LoadingDialog.showDialog(activity);
                            ((MainActivity) activity).gotoOrc(imgPath, new OcrCallBack() {
                                @Override
                                public void onError(String errorMsg) {
                                    LoadingDialog.hintDialog();
                                    ToastUtils.showShortToast(getActivity(), errorMsg);
                                }

                                @Override
                                public void onSuccess(String info) {
                                    // Opens the editor with id 0L for a new note on the remembered
                                    // book, passing the recognized text as the initial content.
                                    EditBookNoteActivity.start(activity, 0L, cBookInfoBean.getId(), cBookInfoBean.getProgressType(), cBookInfoBean.getTotalPages(), info);
                                    LoadingDialog.hintDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Upgrade prompt for non-VIP users over the OCR limit; only a click on dialog_draw_tv opens
     * VIPActivity, and other clicks are left to the dialog's own handling.
     */
    private void showNewUserDialog() {
        NewUserWealDialog newUserWealDialog = new NewUserWealDialog(activity);
        newUserWealDialog.setActivity(activity);
        newUserWealDialog.setContent("非会员只能使用10次文字识别哦，是否前往开通会员？");
        newUserWealDialog.setOnViewClickListener(new NewUserWealDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (view.getId() == R.id.dialog_draw_tv) {
                    Intent intent = new Intent(activity, VIPActivity.class);
                    startActivity(intent);
                }
            }
        });
        newUserWealDialog.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh simply reruns the load, whose callbacks end the refresh animation.
        getBookList();
    }

    //登录信息变化时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfo login) {
        // isActive guards every event handler here, so inactive shelves skip reloads; a null
        // UserInfo is also ignored.
        if (!isActive()) {
            return;
        }
        if (login != null) {
            getBookList();
        }
    }

    //添加、删除书籍
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddOrDelBookBean event) {
        if (!isActive()) {
            return;
        }
        if (null == event) {
            return;
        }
        // Reloads when either the event's position equals this shelf's state or its read status
        // string equals the state as text. For example, state 2 matches position 2 or read status
        // "2".
        if (event.getPosition() == state || event.getReadStatus().equals(state + "")) {
            getBookList();
        }
    }

    //书籍信息有变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBookInfoChange(EventBookInfoChange beanEvent) {
        if (!isActive()) {
            return;
        }
        getBookList();
    }

    @Override
    public void onEventMainThread(String string) {
        super.onEventMainThread(string);
        // super handles the string first; this shelf then reloads only for one of the two refresh
        // strings, and only while active.
        if (("刷新图书信息".equals(string) || "refreshNote".equals(string)) && isActive()) {
            getBookList();
        }
    }

    //恢复数据完成事件发生后
    @Subscribe
    public void onEvent(EventRestoreComplite event) {
        if (!isActive()) {
            return;
        }
        getBookList();
    }
}
