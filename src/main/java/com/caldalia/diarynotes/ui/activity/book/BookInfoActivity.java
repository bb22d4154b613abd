/*
 * Shows one locally stored book, picked by the id in the launching intent, with its cover,
 * details, read-state badge, notes strip, progress ring, reading statistics and a bar chart of
 * grouped reading records. It also hosts the actions on that book: changing its state, editing,
 * refreshing by ISBN, deleting, sharing and exporting its notes. initEvent binds the views and
 * starts getBookInfoData, which queries the database on an io thread and hands a
 * BookInfoDataResult to showInfoView on the main thread. showInfoView ends in analysisView, which
 * sets up the chart once through initBarChart and then feeds it data. The fields bookInfoBean and
 * bookInfoDataResult hold the last load and are read by the click handlers and getShareMsg, String
 * events reload the data, and onDestroy disposes any pending load.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.analytics.MobclickAgent;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.AddOrDelBookBean;
import com.caldalia.diarynotes.bean.book.ShareBookBean;
import com.caldalia.diarynotes.bean.book.scan.ISBNBookBean;
import com.caldalia.diarynotes.bean.book.scan.ISBNBookInfo;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.net.BookHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.result.BookInfoDataResult;
import com.caldalia.diarynotes.ui.activity.book.note.BookNoteListActivity;
import com.caldalia.diarynotes.ui.activity.book.scan.BookDetailScanActivity;
import com.caldalia.diarynotes.ui.activity.book.share.BookReadShareActivity;
import com.caldalia.diarynotes.ui.activity.mine.ExportFilesActivity;
import com.caldalia.diarynotes.ui.activity.time.ReadTimesActivity;
import com.caldalia.diarynotes.ui.activity.time.TimeActivity;
import com.caldalia.diarynotes.ui.activity.time.TimeDesActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.book.RecordNoteSmallProvider;
import com.caldalia.diarynotes.ui.provider.decoder.HorListSpacingItemDecoration;
import com.caldalia.diarynotes.utils.ComparatorDateUtils;
import com.caldalia.diarynotes.utils.DensityUtils;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.TimeUtils;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.utils.itextpdf.ExportNotesToFilesHelper;
import com.caldalia.diarynotes.view.BigSmallTextView;
import com.caldalia.diarynotes.view.CircleBarView;
import com.caldalia.diarynotes.view.HourMinutesView;
import com.caldalia.diarynotes.view.ProgressDialogHelper;
import com.caldalia.diarynotes.view.SwitchMultiButton;
import com.caldalia.diarynotes.view.dialog.BookMoreDialog;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;
import com.caldalia.diarynotes.view.popup.BottomRecPopupWindow;
import com.caldalia.module.login.user.UserInfo;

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
import java.util.Map;
import java.util.TreeMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * activity and context, used throughout, are not declared here; they are inherited from
 * BaseActivity, whose hooks initView, initEvent, getContentLayout and onEventMainThread are
 * overridden below.
 */
public class BookInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key that initEvent reads; start writes the same literal "bookId" so both sides
     * agree.
     */
    public static final String BOOK_ID = "bookId";
    private static final String TAG = "BookInfoActivity";

    /**
     * Database id of the shown book, -1 when the launching intent has no such extra; every book,
     * note and record query on this screen is keyed by it.
     */
    public long bookId;
    private ImageView bookImgIv;
    private TextView bookNameTv;
    private TextView bookAuthorTv;
    private TextView publicherTv;
    private TextView timeTv;
    private QMUIRoundButton tvContinueRead;
    /**
     * Assigned on the io thread by each getBookInfoData run and read by the main-thread handlers;
     * it stays null until the first load has executed.
     */
    public BookInfoBean bookInfoBean;
    /**
     * Built lazily on the first press of the state button and reused for later presses.
     */
    private BottomRecPopupWindow bottomRecPopupWindow;

    private TextView tvReadNoteCount;
    private TextView tvReadNoteEmpty;
    private RecyclerView rvReadNote;
    /**
     * Backing list of readNoteAdapter; showInfoView clears and refills it on every render.
     */
    private Items readNoteItems;
    private MultiTypeAdapter readNoteAdapter;

    //    读完进度
    private CircleBarView cbvProgress;
    private TextView tvProgressNow;
    private TextView tvProgressTotal;
    private TextView tvProgressType;

    //    阅读分析
    private BigSmallTextView bstReadDays;
    private BigSmallTextView bstReadTimes;
    private HourMinutesView hmvReadInterval;
    private HourMinutesView hmvDayAvgInterval;
    private BigSmallTextView bstDayAvgProgress;
    private HourMinutesView hmvTimeAvgInterval;
    private BigSmallTextView bstTimeAvgProgress;
    private TextView tvReadExpect;

    private TextView tvReadRecordEmpty;

    SwitchMultiButton smbAnalysisType;
    BarChart bookReadHistogramBc;
    /**
     * Chart metric picked by smbAnalysisType: 0 plots pages per record, 1 plots reading time
     * stored as seconds.
     */
    private int analysisType = 0;

    private QMUIRoundButton tvBookDo;
    private CompositeDisposable compositeDisposable;
    /**
     * Latest load result, null until the first onNext; the switch listener and getShareMsg check
     * it before use.
     */
    public BookInfoDataResult bookInfoDataResult;
    /**
     * Set by initBarChart so chart styling, zoom and axis setup run only on the first analysisView
     * call.
     */
    private boolean isInitBarChar = false;
    /**
     * X axis captured in initBarChart; analysisView sets labels on it, which only works after that
     * first init has run.
     */
    private XAxis xAxis;

    public static void start(Context context, long bookId, int from) {
        Intent intent = new Intent(context, BookInfoActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Only back, more and share are bound here; the other views get their listeners in
        // initEvent.
        findViewById(R.id.readinfo_iv_back).setOnClickListener(this);
        findViewById(R.id.readinfo_iv_more).setOnClickListener(this);
        findViewById(R.id.readinfo_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Drops a tap that NoDoubleClickUtils judges too close to the previous one, so a double
        // tap cannot open two screens or dialogs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.readinfo_share) {     //书籍数据分享
            MobclickAgent.onEvent(activity, "book_share_1", "书籍数据分享");
            getShareMsg();
        } else if (id == R.id.readinfo_iv_back) {
            finish();
        } else if (id == R.id.readinfo_iv_more) {
            // moreDialog is built in initListener at the end of initEvent, and these getters need
            // bookInfoBean to be loaded already.
            moreDialog.setData(bookInfoBean.getCoverUrl(), bookInfoBean.getBookName(), bookInfoBean.getAuthor());
            // The ISBN refresh entry is offered only when the book has an ISBN, the same condition
            // refreshBookInfo checks again.
            boolean isbn = !TextUtils.isEmpty(bookInfoBean.getIsbn());
            moreDialog.setRefreshBookVisible(isbn);
            moreDialog.showDialog();
        } else if (id == R.id.readinfo_iv_edit) {
            if (bookInfoBean != null) {
                EditBookNoteActivity.start(activity, 0, bookInfoBean.getId(), bookInfoBean.getProgressType(), bookInfoBean.getTotalPages());
            }
        }
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBarColor(activity, Color.WHITE);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        // Falls back to -1 when the extra is absent.
        bookId = getIntent().getLongExtra(BOOK_ID, -1);
        // Must exist before getBookInfoData subscribes, since its onSubscribe adds to this
        // container.
        compositeDisposable = new CompositeDisposable();

        tvBookDo = findViewById(R.id.tv_book_do);
        tvBookDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 0 is the one drawn with the reading icon; from it the user picks another
                // state in the popup, while any other state is set straight back to 0 and saved.
                // The button label comes from showInfoView, so it changes only on the next render.
                if (bookInfoBean.getReadState() == 0) {
                    // Built once; its item listener writes to the field bookInfoBean, so it always
                    // acts on the bean from the latest load.
                    if (bottomRecPopupWindow == null) {
                        initReadStatePopup(activity, bookInfoBean);
                    }
                    bottomRecPopupWindow.showPopupWindow(activity, view);
                } else {
                    bookInfoBean.setReadState(0);
                    BookDBUtils.getInstants().updateBook(bookInfoBean);
                }
            }
        });

        bookImgIv = (ImageView) findViewById(R.id.readinfo_iv_bookimg);
        bookNameTv = (TextView) findViewById(R.id.readinfo_tv_bookname);
        bookAuthorTv = (TextView) findViewById(R.id.authorTv);
        publicherTv = (TextView) findViewById(R.id.publicherTv);
        timeTv = (TextView) findViewById(R.id.timeTv);
        bookNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到到书籍详情页
                Intent intent = new Intent(activity, BookDetailScanActivity.class);
                // Opens the ISBN detail page with the same extras the more dialog's book-info
                // entry passes.
                intent.putExtra("isbn", bookInfoBean.getIsbn());
                intent.putExtra("addType", "1");
                intent.putExtra("from", 0);
                activity.startActivity(intent);
            }
        });

        tvContinueRead = (QMUIRoundButton) findViewById(R.id.readinfo_tv_timecount);
        tvContinueRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the timer screen with id, cover, title, author, state and page total
                // taken from the last loaded bean.
                Intent intent = new Intent(activity, TimeActivity.class);
                intent.putExtra("bookId", bookInfoBean.getId());
                intent.putExtra("cover", bookInfoBean.getCoverUrl());
                intent.putExtra("title", bookInfoBean.getBookName());
                intent.putExtra("author", bookInfoBean.getAuthor());
                intent.putExtra("readState", bookInfoBean.getReadState());
                intent.putExtra("pageTotal", bookInfoBean.getTotalPages());
                activity.startActivity(intent);
            }
        });

        tvReadNoteCount = findViewById(R.id.tv_read_note_count);
        tvReadNoteEmpty = findViewById(R.id.tv_read_note_empty);
        findViewById(R.id.cl_read_note_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookNoteListActivity.start(activity, bookInfoBean.getId(),
                        bookInfoBean.getBookName(),
                        bookInfoBean.getCoverUrl(),
                        bookInfoBean.getAuthor(),
                        bookInfoBean.getProgressType(),
                        bookInfoBean.getTotalPages());
            }
        });
        findViewById(R.id.tv_add_read_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditBookNoteActivity.start(activity, 0, bookInfoBean.getId(), bookInfoBean.getProgressType(), bookInfoBean.getTotalPages());
            }
        });
        rvReadNote = findViewById(R.id.rv_read_note);
        readNoteItems = new Items();
        // Notes are shown as a horizontal strip of cards spaced 12dp apart.
        LinearLayoutManager noteLinearLayoutManager = new LinearLayoutManager(activity);
        noteLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvReadNote.setLayoutManager(noteLinearLayoutManager);
        rvReadNote.addItemDecoration(new HorListSpacingItemDecoration(DensityUtils.dp2px(activity, 12)));
        readNoteAdapter = new MultiTypeAdapter(readNoteItems);
        // Tapping a card opens the editor with that note's id, where the add button and the edit
        // branch pass 0 instead.
        RecordNoteSmallProvider smallProvider = new RecordNoteSmallProvider(this);
        smallProvider.setOnOperation(new RecordNoteSmallProvider.OnOperation() {
            @Override
            public void onItemClick(int pos, RecordNoteBean recordNoteBean) {
                EditBookNoteActivity.start(activity, recordNoteBean.getId(), bookId, bookInfoBean.getProgressType(), bookInfoBean.getTotalPages());
            }
        });
        readNoteAdapter.register(RecordNoteBean.class, smallProvider);
        rvReadNote.setAdapter(readNoteAdapter);

        cbvProgress = findViewById(R.id.cbv_progress);
        tvProgressNow = findViewById(R.id.tv_progress_now);
        tvProgressTotal = findViewById(R.id.tv_progress_total);
        tvProgressType = findViewById(R.id.tv_progress_type);

        bstReadDays = findViewById(R.id.bst_read_days);
        bstReadTimes = findViewById(R.id.bst_read_times);
        hmvReadInterval = findViewById(R.id.hmv_read_interval);
        hmvDayAvgInterval = findViewById(R.id.hmv_day_avg_interval);
        bstDayAvgProgress = findViewById(R.id.bst_day_avg_progress);
        hmvTimeAvgInterval = findViewById(R.id.hmv_time_avg_interval);
        bstTimeAvgProgress = findViewById(R.id.bst_time_avg_progress);
        tvReadExpect = findViewById(R.id.tv_read_expect);
        findViewById(R.id.tv_read_record_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ReadTimesActivity.class);
                intent.putExtra("bookId", bookInfoBean.getId());
                intent.putExtra("progress_type", bookInfoBean.getProgressType());
                intent.putExtra("pageAll", bookInfoBean.getTotalPages());
                activity.startActivity(intent);
            }
        });

        smbAnalysisType = findViewById(R.id.switchmultibutton);
        // A tab switch only redraws the chart from the cached result without requerying; before
        // the first load finishes the choice is just stored and used when showInfoView runs.
        smbAnalysisType.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                analysisType = position;
                if (bookInfoDataResult != null) {
                    analysisView(bookInfoBean);
                }
            }
        });
        bookReadHistogramBc = findViewById(R.id.readinfo_histogram);

        tvReadRecordEmpty = findViewById(R.id.tv_read_record_empty);
        // Chart container, swapped with tvReadRecordEmpty depending on whether any grouped records
        // exist.
        clHistogram = findViewById(R.id.readinfo_cl_histogram);

        // Starts the async load; initListener then creates moreDialog, so the more button needs
        // both to have run.
        getBookInfoData();
        initListener();
    }

    /**
     * Shown only when there are grouped reading records; hidden in favour of tvReadRecordEmpty
     * otherwise.
     */
    private View clHistogram;

    /**
     * Created in initListener and reused; onClick fills it with the current cover, title and
     * author before each show.
     */
    private BookMoreDialog moreDialog;

    /**
     * 设置书籍阅读状态
     *
     * @param readInfo
     */
    private void initReadStatePopup(Context context, BookInfoBean readInfo) {

        // Bottom sheet titled with the reading-state heading, listing the states the book can move
        // to from reading.
        bottomRecPopupWindow = new BottomRecPopupWindow(context, "书籍阅读状态");

        // Positions 0..3 become read states 1..4 through position + 1: 想读 → 1, 已读完 → 2, 弃读 → 3,
        // 放回书架 → 4. showInfoView gives states 1–3 their own icons and draws 4 with the not-read
        // icon.
        ArrayList<String> datas = new ArrayList<>();
        datas.add("想读");
        datas.add("已读完");
        datas.add("弃读");
        datas.add("放回书架（闲置）");
        bottomRecPopupWindow.setDatas(datas);
        bottomRecPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                bottomRecPopupWindow.dismiss();
                // Example: tapping the third item, position 2, stores state 3, which the next
                // render shows with the abandoned icon and a 开始阅读 button.
                bookInfoBean.setReadState(position + 1);
                BookDBUtils.getInstants().updateBook(bookInfoBean);
                // Posts a UserInfo instance as a signal to other subscribers; this screen does not
                // reload itself at this point.
                EventBus.getDefault().post(new UserInfo());
            }
        });

    }

    private void initListener() {
        // One listener serves every entry in the more dialog, branching on the clicked view id.
        moreDialog = new BookMoreDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.rl_bookinfo) {
                    Intent intent = new Intent(activity,BookDetailScanActivity.class);
                    intent.putExtra("isbn",bookInfoBean.getIsbn());
                    intent.putExtra("addType","1");
                    intent.putExtra("from",0);
                    startActivity(intent);
                } else if (v.getId() == R.id.delBookLl) {
                    // Deletion runs only when the confirm view is the one clicked; other clicks in
                    // the dialog do nothing here.
                    ShowInfoDialog dialog = new ShowInfoDialog(activity, "删除书籍", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.OkTv) {
                                delBook();
                            }
                        }
                    });
                    dialog.setDes("书籍删除后，该书下的书摘、阅读数据\n都会被清空");
                    dialog.setSubmitInfo("删除");
                    dialog.show();

                } else if (v.getId() == R.id.edtBookLl) {
                    // No editor is started for book id 0; a RESULT_OK coming back from the editor
                    // is handled in onActivityResult, which closes this screen.
                    if (bookId == 0) return;
                    MobclickAgent.onEvent(activity, "book_more_edit", "书籍-更多-编辑");
                    Intent intent = new Intent(activity, EditBookActivity.class);
                    intent.putExtra("bookId", bookId);
                    startActivityForResult(intent, 2);
                } else if (v.getId() == R.id.refreshBookLl) {
                    refreshBookInfo();  //更新书籍信息
                } else if (v.getId() == R.id.txtLl || v.getId() == R.id.pdfLl || v.getId() == R.id.slxLl) {
                    //根据书籍信息及书摘信息进行导出
                    BookInfoBean bookInfoBean = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(bookId);
                    if (bookInfoBean == null) {
                        ToastUtils.showShortToast(getContext(), "数据异常无法导出");
                        return;
                    }
                    // Notes are fetched ordered by page for the export, and an empty or null list
                    // stops every export format.
                    List<RecordNoteBean> recordNoteBeans = RecordNoteBeanDbManager.getInstance().getNoteOrderByPage(bookId);
                    if (recordNoteBeans == null || recordNoteBeans.size() <= 0) {
                        ToastUtils.showShortToast(getContext(), "您还没有记录过笔记哦");
                        return;
                    }

                    if (v.getId() == R.id.txtLl) {
                        // TXT export runs synchronously between showing and dismissing the dialog
                        // keyed exporttxt, and the dismiss must use that same key.
                        ProgressDialogHelper.getInstance().createDefault(activity, "exporttxt").show();
                        boolean b = ExportNotesToFilesHelper.exportBookNotesToTXT(getContext(), bookInfoBean, recordNoteBeans);
                        if (b) {
                            ProgressDialogHelper.getInstance().dismissWithRemove("exporttxt");
                            ToastUtils.showShortToast(getContext(), "导出成功");
                            ExportFilesActivity.start(getContext());
                        } else {
                            ProgressDialogHelper.getInstance().dismissWithRemove("exporttxt");
                            ToastUtils.showShortToast(getContext(), "导出失败");
                        }
                    } else if (v.getId() == R.id.pdfLl) {
                        // PDF goes to a preview screen with the book and notes instead of writing
                        // a file here.
                        ExportNotesToFilesHelper.gotoExportPDFPreview(getContext(), bookInfoBean, recordNoteBeans);
                    } else if (v.getId() == R.id.slxLl) {
                        ProgressDialogHelper.getInstance().createDefault(activity, "exportxls").show();
                        // Excel export reports back through this callback: what 0 means success
                        // and any other value failure, and the exportxls dialog is dismissed in
                        // both cases.
                        ExportNotesToFilesHelper.exportBookNotesToExcel(getContext(), bookInfoBean,
                                recordNoteBeans, new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        ProgressDialogHelper.getInstance().dismissWithRemove("exportxls");
                                        if (msg.what == 0) {
                                            ToastUtils.showShortToast(getContext(), "导出成功");
                                            ExportFilesActivity.start(getContext());
                                        } else {
                                            ToastUtils.showShortToast(getContext(), "导出失败");
                                        }
                                        return false;
                                    }
                                });
                    }
                }
            }
        });
    }

    private void delBook() {
        // The book row is removed first, and its notes and reading records are cleared only when
        // that delete reports success.
        boolean b = BookInfoBeanDbManager.getInstance().delBookById(bookId);
        if (b) {
            // The book's notes and reading records go with it, as the confirm dialog says.
            for (RecordNoteBean note : RecordNoteBeanDbManager.getInstance().getNoteListBean(bookId)) RecordNoteBeanDbManager.getInstance().delete(note);
            for (ReadRecordBean record : ReadRecordBeanDbManager.getInstance().queryReadRecord(bookId)) ReadRecordBeanDbManager.getInstance().delete(record);
            // Posts a TimeActivity instance as an event, then the read state as text inside
            // AddOrDelBookBean, before closing; a book in state 2 is posted as "2".
            EventBus.getDefault().post(new TimeActivity());
            ToastUtils.showShortToast(activity, "删除成功");
            AddOrDelBookBean readStateBean = new AddOrDelBookBean();
            // Uses the field from the last load, so the posted state is the one this screen was
            // showing.
            readStateBean.setReadStatus("" + bookInfoBean.getReadState());
            EventBus.getDefault().post(readStateBean);
            finish();
        }
    }

    /**
     * 同步图书的信息
     */
    private void refreshBookInfo() {
        // Needs a loaded book with a non-empty ISBN; otherwise a toast explains why nothing is
        // requested.
        if (bookInfoBean == null) {
            ToastUtils.showShortToast(activity, "书籍信息异常");
            return;
        }
        String isbn = bookInfoBean.getIsbn();
        if (TextUtils.isEmpty(isbn)) {
            ToastUtils.showShortToast(activity, "该书籍没有ISBN，无法刷新信息");
            return;
        }
        // The dialog keyed refreshBook is dismissed in both onSuccess and onError.
        ProgressDialogHelper.getInstance().createDefault(activity, "refreshBook").show();

        BookHttp.getInstance().getBookISBN(activity, isbn, "BookInfoActivity",
                false, new NetManage.OnRequestCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        ProgressDialogHelper.getInstance().dismissWithRemove("refreshBook");
                        try {
                            ISBNBookBean bean = GsonUtil.GsonToBean(result, ISBNBookBean.class);
                            // A response missing the bean, its data or its bookInfo counts as
                            // failure and leaves the stored book untouched.
                            if (bean == null || bean.getData() == null || bean.getData().getBookInfo() == null) {
                                ToastUtils.showShortToast(activity, "获取书籍信息失败");
                                return;
                            }
                            ISBNBookInfo bookInfo = bean.getData().getBookInfo();
                            // Only the cover URL is taken from the lookup, and the row is written
                            // only when the returned image is non-empty.
                            if (!TextUtils.isEmpty(bookInfo.getImage())) {
                                bookInfoBean.setCoverUrl(bookInfo.getImage());
                                BookDBUtils.getInstants().updateBook(bookInfoBean);
                            }
                            // Reloads from the database so the new cover shows; onEventMainThread
                            // below also reloads on the first posted string whenever that event
                            // reaches this screen.
                            getBookInfoData();   //刷新更新界面信息

                            EventBus.getDefault().post("刷新图书信息");
                            EventBus.getDefault().post("书架刷新");
                            ToastUtils.showShortToast(activity, "刷新成功");

                        } catch (Exception e) {
                            // Any exception while parsing or updating ends in the same
                            // parse-failure toast.
                            e.printStackTrace();
                            ToastUtils.showShortToast(activity, "解析数据失败");
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ProgressDialogHelper.getInstance().dismissWithRemove("refreshBook");
                        ToastUtils.showShortToast(activity, "刷新失败：" + errorMsg);
                    }
                });
    }

    /**
     * 初始化书籍信息，阅读信息
     */
    private void getBookInfoData() {

        // Builds a BookInfoDataResult off the main thread from three database reads and hands it
        // to showInfoView on the main thread.
        Observable.create(new ObservableOnSubscribe<BookInfoDataResult>() {
            @Override
            public void subscribe(ObservableEmitter<BookInfoDataResult> emitter) throws Exception {
                BookInfoDataResult result = new BookInfoDataResult();
                // Assigns the shared field from the io thread as well as filling the result; the
                // main-thread handlers read the field, showInfoView reads the result.
                bookInfoBean = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(bookId);
                result.bookInfoBean = bookInfoBean;
                //        阅读笔记相关数据
                result.recordNoteBeanList = RecordNoteBeanDbManager.getInstance().getNoteListBean(bookId);

                //        阅读分析相关信息
                result.readRecordBeanList = ReadRecordBeanDbManager.getInstance().queryReadRecordByGroupp(bookId);
                // readDays is the number of grouped records and totalReadIntervals the sum of
                // their minutes; groups of 30, 45 and 20 minutes give 3 days and 95 minutes.
                result.readDays = result.readRecordBeanList.size();
                int totalReadIntervals = 0;
                for (ReadRecordBean item : result.readRecordBeanList) {
                    totalReadIntervals += item.getMinute();
                }
                result.totalReadIntervals = totalReadIntervals;
                // totalReadTimes counts every record of the book rather than the groups, so it can
                // be larger than readDays.
                result.totalReadTimes = ReadRecordBeanDbManager.getInstance().getReadRecordCount(bookId);

                result.isSuccess = true;
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookInfoDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy can stop delivery to a destroyed activity.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BookInfoDataResult bookInfoDataResult) {
                        // A null or unsuccessful result leaves the previous render and
                        // bookInfoDataResult in place.
                        if (bookInfoDataResult == null || !bookInfoDataResult.isSuccess)
                            return;
                        BookInfoActivity.this.bookInfoDataResult = bookInfoDataResult;
                        showInfoView();
                    }

                    // A thrown query error ends here without changing the views.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 渲染界面
     */
    private void showInfoView() {
        // Renders from the bean inside this result rather than the field, so a later load
        // assigning the field cannot change what this pass draws.
        BookInfoBean bookInfoBean = this.bookInfoDataResult.bookInfoBean;
        // State 0 gets the 放回书架 label and any other state 加入书桌, matching what tvBookDo does on
        // click.
        if (bookInfoBean.getReadState() == 0) {
            tvBookDo.setText("放回书架");
        } else {
            tvBookDo.setText("加入书桌");
        }
        Glide.with(context).load(bookInfoBean.getCoverUrl())
                .apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookImgIv);
        int drawableId = 0;
        int readState = bookInfoBean.getReadState();
        if (readState == 1) {  //想读
            drawableId = R.drawable.icon_state_wantread;
        } else if (readState == 0) { //正读
            drawableId = R.drawable.icon_state_reading;
        } else if (readState == 2) { //已读完
            drawableId = R.drawable.icon_state_readed;
        } else if (readState == 3) { //弃读
            drawableId = R.drawable.icon_state_abandonread;
        } else {
            drawableId = R.drawable.icon_state_notread;
        }

        // Three spaces are appended and the last one is replaced by the state icon. Example: a
        // four-character title becomes seven characters and the span covers index 6 to 7, leaving
        // two spaces before the icon.
        String tag = bookInfoBean.getBookName() + "   ";
        SpannableString spannableString = new SpannableString(tag);
        ImageSpan imgSpan = new ImageSpan(context, drawableId, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imgSpan, tag.length() - 1, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        bookNameTv.setText(spannableString, TextView.BufferType.SPANNABLE);
        // Null or empty author, publisher and publish date each show 无.
        bookAuthorTv.setText("作者：" + (!TextUtils.isEmpty(bookInfoBean.getAuthor()) ? bookInfoBean.getAuthor() : "无"));
        publicherTv.setText("出版社：" + (!TextUtils.isEmpty(bookInfoBean.getPublisher()) ? bookInfoBean.getPublisher() : "无"));
        timeTv.setText("出版时间：" + (!TextUtils.isEmpty(bookInfoBean.getPublishDate()) ? bookInfoBean.getPublishDate() : "无"));

        // 继续阅读 for state 0, 再次阅读 for state 2, and 开始阅读 for every other state.
        if (readState == 0) {
            tvContinueRead.setText("继续阅读");
        } else if (readState == 1) {
            tvContinueRead.setText("开始阅读");
        } else if (readState == 2) {
            tvContinueRead.setText("再次阅读");
        } else if (readState == 3) { //弃读
            tvContinueRead.setText("开始阅读");
        } else {
            tvContinueRead.setText("开始阅读");
        }

        // Cleared on every render; notifyDataSetChanged runs only in the non-empty branch, and the
        // empty branch hides the RecyclerView instead.
        readNoteItems.clear();
        if (bookInfoDataResult.recordNoteBeanList != null && bookInfoDataResult.recordNoteBeanList.size() > 0) {
            rvReadNote.setVisibility(View.VISIBLE);
            tvReadNoteEmpty.setVisibility(View.GONE);
            tvReadNoteCount.setText("(" + bookInfoDataResult.recordNoteBeanList.size() + "条)");
            readNoteItems.addAll(bookInfoDataResult.recordNoteBeanList);
            readNoteAdapter.notifyDataSetChanged();
        } else {
            tvReadNoteEmpty.setVisibility(View.VISIBLE);
            tvReadNoteCount.setText("(0条)");
            rvReadNote.setVisibility(View.GONE);
        }

        // The ring is given raw page numbers in both progress types.
        cbvProgress.setMaxNum(bookInfoBean.getTotalPages());   //最大值为总页
        cbvProgress.setProgressNum(bookInfoBean.getCurrentPage(), 1000);
        // Set again on every render, capturing this render's bean.
        findViewById(R.id.tv_add_progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TimeDesActivity.class);
                intent.putExtra("formHand", true);
                intent.putExtra("bookId", bookInfoBean.getId());
                activity.startActivity(intent);
            }
        });

        int progress = bookInfoBean.getCurrentPage();
        int progressMax = bookInfoBean.getTotalPages();
        // Progress type 1 shows a percent of totalPages with integer division, so page 45 of 300
        // gives 4500 / 300 = 15; a total of 0 or less shows 0 instead of dividing. Any other type
        // shows raw pages against the total.
        if (bookInfoBean.getProgressType() == 1) {
            if (progressMax > 0) {
                tvProgressNow.setText(String.valueOf(progress * 100 / progressMax));    //当前百分比
            } else {
                tvProgressNow.setText("0");    //当前百分比
            }

            tvProgressTotal.setText("100");
            tvProgressType.setText("进度(%)");
        } else {
            tvProgressNow.setText(String.valueOf(progress));
            tvProgressTotal.setText(String.valueOf(progressMax));
            tvProgressType.setText("进度(页)");
        }

        bstReadDays.setBig(bookInfoDataResult.readDays);
        bstReadDays.setSmall("天");
        bstReadTimes.setBig(bookInfoDataResult.totalReadTimes);
        bstReadTimes.setSmall("次");
        hmvReadInterval.setTimes(bookInfoDataResult.totalReadIntervals);

        // The forecast text is built from up to three parts: remaining days, remaining sessions
        // and remaining time.
        StringBuilder readExpect = new StringBuilder();
        readExpect.append("预计读完还需");
        // Per-day averages use integer division; with no reading days they show 0 and the forecast
        // is hidden.
        if (bookInfoDataResult.readDays > 0) {
            hmvDayAvgInterval.setTimes(bookInfoDataResult.totalReadIntervals / bookInfoDataResult.readDays);
            bstDayAvgProgress.setBig(progress / bookInfoDataResult.readDays);
            int dayAvgProgress = progress / bookInfoDataResult.readDays;
            if (dayAvgProgress > 0) {
                // Example: 120 pages over 4 days is 30 per day, so with 300 pages (300 − 120) / 30
                // = 6 days. When the daily average is 0 nothing is appended and the forecast's
                // visibility is left as it was.
                int expectDays = (bookInfoBean.getTotalPages() - progress) / dayAvgProgress;
                readExpect.append(expectDays);
                readExpect.append("天");
                // Shown only when at least one more day is predicted, so a book at its last page
                // hides the forecast.
                if (expectDays > 0) {
                    tvReadExpect.setVisibility(View.VISIBLE);
                } else {
                    tvReadExpect.setVisibility(View.GONE);
                }
            }
        } else {
            hmvDayAvgInterval.setTimes(0);
            bstDayAvgProgress.setBig(0);
            tvReadExpect.setVisibility(View.GONE);
        }
        // Session averages work the same way on totalReadTimes; the session count is appended
        // after 、 only when that average is positive, e.g. 120 pages in 8 sessions is 15, so 180 /
        // 15 = 12 次.
        if (bookInfoDataResult.totalReadTimes > 0) {
            hmvTimeAvgInterval.setTimes(bookInfoDataResult.totalReadIntervals / bookInfoDataResult.totalReadTimes);
            bstTimeAvgProgress.setBig(progress / bookInfoDataResult.totalReadTimes);
            int timeAvgProgress = progress / bookInfoDataResult.totalReadTimes;
            if (timeAvgProgress > 0) {
                int expectTimes = (bookInfoBean.getTotalPages() - progress) / timeAvgProgress;
                readExpect.append("、");
                readExpect.append(expectTimes);
                readExpect.append("次");
            }
        } else {
            hmvTimeAvgInterval.setTimes(0);
            bstTimeAvgProgress.setBig(0);
        }
        if (progress > 0) {
            // Remaining time scales the minutes spent by pages left over pages read: 240 minutes
            // for 120 of 300 pages gives 240 × 180 / 120 = 360, written as 6小时0分钟.
            int expectMinutes = bookInfoDataResult.totalReadIntervals * (progressMax - progress) / progress;
            readExpect.append("、");
            readExpect.append(expectMinutes / 60);
            readExpect.append("小时");
            readExpect.append(expectMinutes % 60);
            readExpect.append("分钟");
        }
        tvReadExpect.setText(readExpect.toString());

        // Average-progress units follow the progress type: % for type 1, 页 otherwise.
        if (bookInfoBean.getProgressType() == 1) {
            bstTimeAvgProgress.setSmall("%");
            bstDayAvgProgress.setSmall("%");
        } else {
            bstTimeAvgProgress.setSmall("页");
            bstDayAvgProgress.setSmall("页");
        }
        // Draws the chart for the current analysisType from the same result.
        analysisView(bookInfoBean);
    }

    private void analysisView(BookInfoBean bookInfoBean) {
        // After the first call only notifyDataSetChanged runs here, and the data set built below
        // replaces the old one.
        if (isInitBarChar) {
            bookReadHistogramBc.notifyDataSetChanged();
        } else { //初始化图表
            // The first call fixes the visible width: fewer than 8 groups use 7 slots, more use
            // one slot per group, so 10 groups give a zoom of 10 / 7.
            if (this.bookInfoDataResult.readRecordBeanList.size() < 8) {
                initBarChart(bookReadHistogramBc, 7);
            } else {
                initBarChart(bookReadHistogramBc, this.bookInfoDataResult.readRecordBeanList.size());
            }
        }
        if (!this.bookInfoDataResult.readRecordBeanList.isEmpty()) {
            tvReadRecordEmpty.setVisibility(View.GONE);
            clHistogram.setVisibility(View.VISIBLE);
            // Looked up on each call and captured by the selection listener below.
            TextView tvHistogramTitle = findViewById(R.id.readinfo_tv_histogram_title);
            TextView tvHistogramDate = findViewById(R.id.readinfo_tv_histogram_date);

            //             柱状图
            TreeMap<String, Integer> treeMap = new TreeMap<>(new ComparatorDateUtils());
            ArrayList<BarEntry> entryArrayList = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            final List<String> xTitles = new ArrayList<>();
            // Keys are record dates ordered by ComparatorDateUtils; two records sharing a date
            // keep only the later one's value.
            for (int i = 0; i < this.bookInfoDataResult.readRecordBeanList.size(); i++) {
                ReadRecordBean readRecordBean = this.bookInfoDataResult.readRecordBeanList.get(i);
                if (analysisType == 1) {
                    // Time mode stores seconds, minutes × 60, for the value formatter to split
                    // into hours and minutes; 95 minutes becomes 5700.
                    treeMap.put(readRecordBean.getDate(), readRecordBean.getMinute() * 60);
                } else {
                    treeMap.put(readRecordBean.getDate(), readRecordBean.getPages());
                }
            }
            int index = 0;
            for (Map.Entry<String, Integer> entry : treeMap.entrySet()) {
                entryArrayList.add(new BarEntry(index, entry.getValue(), entry.getKey()));
                index++;
                // The axis label drops the first five characters of the date while xTitles keeps
                // the full date for the selection view; a date shorter than five characters would
                // make substring throw.
                labels.add(entry.getKey().substring(5));
                xTitles.add(entry.getKey());
            }

            // 不足7条时用空柱补齐
            while (index < 7) {
                // Pads to at least 7 bars with value 0 and blank labels so a short history still
                // fills the 7-slot width; the formatter hides 0, so padded bars carry no text.
                entryArrayList.add(new BarEntry(index, 0f, ""));
                labels.add("");
                xTitles.add("");
                index++;
            }

            BarDataSet set = new BarDataSet(entryArrayList, "");
            set.setColor(ContextCompat.getColor(context, R.color.color_fef6e4));
            set.setHighLightColor(ContextCompat.getColor(context, R.color.color_f3d2c2));
            set.setDrawValues(true);  //是否在柱状图上面显示数值
            // Bar text: time mode shows h and m from the stored seconds, percent mode the value
            // with %, page mode the value with 页; zero shows nothing, except percent mode with no
            // total, which always shows 0%.
            set.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    long longValue = (long) value;
                    if (analysisType == 1) {
                        String hour = TimeUtils.getInstance().changeHour(longValue);
                        String min = TimeUtils.getInstance().changeMin(longValue);
                        String hourHint = hour + "h" + min + "m";
                        if (value == 0) {
                            return "";
                        }
                        return hourHint;
                    } else {
                        if (bookInfoBean.getProgressType() == 1) {
                            int progressMax = bookInfoBean.getTotalPages();
                            if (progressMax > 0) {
                                if (value == 0) {
                                    return "";
                                } else {
                                    return (longValue + "%");
                                }
                            } else {
                                return "0%";
                            }
                        } else {
                            if (value == 0) {
                                return "";
                            }
                            return longValue + "页";
                        }
                    }
                }
            });

            set.setValueTextColor(Color.parseColor("#999999")); // set the color

            bookReadHistogramBc.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Only bars with a matching record index react, so padded bars are ignored.
                    // The figures come from readRecordBeanList at index x and the date from
                    // xTitles at the same index.
                    if (bookInfoDataResult.readRecordBeanList.size() - 1 >= e.getX()) {
                        ReadRecordBean readRecordBean = bookInfoDataResult.readRecordBeanList.get((int) e.getX());
                        if (bookInfoBean.getProgressType() == 1) {
                            // Minutes are split into hours and minutes, so 95 minutes shows as
                            // 1时35分.
                            tvHistogramTitle.setText(bookInfoDataResult.readRecordBeanList.get((int) e.getX()).getPages() + "% / " +
                                    readRecordBean.getMinute() / 60 + "时" + readRecordBean.getMinute() % 60 + "分 ");
                        } else {
                            tvHistogramTitle.setText(bookInfoDataResult.readRecordBeanList.get((int) e.getX()).getPages() + "页 / " + readRecordBean.getMinute() / 60 +
                                    "时" + readRecordBean.getMinute() % 60 + "分");
                        }
                        tvHistogramDate.setText(xTitles.get((int) e.getX()));
                    }
                }

                @Override
                public void onNothingSelected() {

                }
            });

            // The label count follows the bars actually built, which is at least 7.
            xAxis.setLabelCount(labels.size());
            // Maps each x index to its shortened date label.
            xAxis.setValueFormatter(new LabelFormatter(labels));

            BarData barData = new BarData(set);
            // Each bar takes 0.4 of the one-unit spacing between x positions.
            barData.setBarWidth(0.4f);
            bookReadHistogramBc.setData(barData);
            bookReadHistogramBc.invalidate();
            bookReadHistogramBc.animateY(800);
            // Selects the first bar of data set 0 so the title and date views start on it.
            bookReadHistogramBc.highlightValue(0, 0);
        } else {
            tvReadRecordEmpty.setVisibility(View.VISIBLE);
            clHistogram.setVisibility(View.GONE);
        }


    }

    private void initBarChart(BarChart barChart, int labelCount) {
        // Set first so every later analysisView call goes to notifyDataSetChanged instead of
        // repeating this setup.
        isInitBarChar = true;
        barChart.setScaleMinima(0f, 0f);
        barChart.setDrawBarShadow(false);  //是否显示柱子背部阴影
        barChart.setDrawValueAboveBar(false);  //柱状图文字设置是否在柱状图上方
        barChart.getDescription().setEnabled(false);  //图表描述的东西

        barChart.setPinchZoom(false);   //是否可以缩放
        barChart.setDrawGridBackground(false);  //背景绘制有网格
        // Zooming x by labelCount / 7 keeps about 7 bars on screen: 14 slots give zoom 2, and the
        // rest is reached by dragging, since scaling is disabled right after.
        float xZoom = labelCount / 7f;
        barChart.zoom(xZoom, 1, 0f, 0f);
        barChart.setScaleEnabled(false);  //不能缩放
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setFocusable(false);
        // Stored in the field for analysisView, which later sets the label count and formatter on
        // it.
        xAxis = barChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Forces exactly labelCount labels; analysisView later sets the count again without
        // forcing it.
        xAxis.setLabelCount(labelCount, true);
        xAxis.setLabelRotationAngle(-60);
        // A step of 1 keeps labels on whole bar indices, which LabelFormatter turns into list
        // positions.
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setTextColor(Color.parseColor("#999999")); // set the color
        YAxis leftAxis = barChart.getAxisLeft();
        YAxis rightAxis = barChart.getAxisRight();
        // Bars start from a zero baseline on the left axis.
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        xAxis.setDrawAxisLine(false);
        leftAxis.setDrawAxisLine(false);
        rightAxis.setDrawAxisLine(false);

        // Both y axes are hidden; values appear only as bar text.
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);

        xAxis.setDrawGridLines(false);
        xAxis.setXOffset(100);
    }

    /**
     * Maps an x position to the label at that index and returns empty text past the end; with 7
     * labels, x 6 gives the last label and x 7 gives nothing.
     */
    class LabelFormatter extends ValueFormatter {
        private final List<String> mLabels;

        LabelFormatter(List<String> labels) {
            mLabels = labels;
        }

        //       X轴显示的文字
        @Override
        public String getFormattedValue(float value) {
            if (value >= mLabels.size()) {
                return "";
            }
            return mLabels.get((int) value);
        }
    }


    /**
     * Does nothing until a load has filled both bookInfoDataResult and bookInfoBean.
     */
    public void getShareMsg() {
        if (bookInfoDataResult == null || bookInfoBean == null) {
            return;
        }
        ShareBookBean shareBean = new ShareBookBean();
        shareBean.setTime_stamp(TimeUtils.getInstance().getStrTime(System.currentTimeMillis()));
        ShareBookBean.DataBean data = new ShareBookBean.DataBean();
        data.setBook_author(bookInfoBean.getAuthor());
        data.setBook_cover(bookInfoBean.getCoverUrl());
        data.setBook_name(bookInfoBean.getBookName());
        data.setBooks_type(bookInfoBean.getBookType());
        data.setId(bookInfoBean.getId());
        data.setRead_status(bookInfoBean.getReadState());
        data.setProgress_type(bookInfoBean.getProgressType());
        data.setCurrent_progress(bookInfoBean.getCurrentPage());
        data.setNotes_number(bookInfoDataResult.recordNoteBeanList.size());
        // The read span comes from the first and last grouped records in query order; with no
        // records it falls back to the book's create and update dates.
        if (bookInfoDataResult.readRecordBeanList == null || bookInfoDataResult.readRecordBeanList.isEmpty()) {
            data.setRead_start(bookInfoBean.getCreateDate());
            data.setRead_end(bookInfoBean.getUpdateDate());
        } else {
            String startDate = bookInfoDataResult.readRecordBeanList.get(0).getDate();
            String endDate = bookInfoDataResult.readRecordBeanList.get(bookInfoDataResult.readRecordBeanList.size() - 1).getDate();
            data.setRead_start(startDate);
            data.setRead_end(endDate);
        }
        data.setTotal_progress(bookInfoBean.getTotalPages());
        data.setTotal_read_days(bookInfoDataResult.readDays);
        // Example: 95 minutes of reading is sent as 5700.
        data.setTotal_read_times(bookInfoDataResult.totalReadIntervals * 60);  //传单位为s
        shareBean.setDataBean(data);
        if (shareBean.getDataBean() != null) {
            Intent intent = new Intent(activity, BookReadShareActivity.class);
            intent.putExtra("bean", shareBean);
            startActivity(intent);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_book_info;
    }

    @Override
    public void onEventMainThread(String messageEvent) {
        super.onEventMainThread(messageEvent);
        // Either string reloads all data from the database; super handles the event first.
        if ("刷新图书信息".equals(messageEvent) || "refreshNote".equals(messageEvent)) {
            getBookInfoData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request returning RESULT_OK posts the current read state and closes this screen; the
        // edit entry is the only launch here that asks for a result.
        if (resultCode == Activity.RESULT_OK) {
            AddOrDelBookBean readStateBean = new AddOrDelBookBean();
            readStateBean.setReadStatus("" + bookInfoBean.getReadState());
            EventBus.getDefault().post(readStateBean);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a load still in flight, so its onNext does not touch the views of this
        // destroyed activity.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
