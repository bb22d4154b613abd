/*
 * Shows the excerpt notes recorded for one book, with its cover, title and author, and lets the
 * user add, edit, share, copy, delete and export them. start packs the book's fields into the
 * Intent, and initEvent reads them back, wires the refresh layout, list provider and dialogs, and
 * calls getNoteList. getNoteList queries the database on an IO thread and copies the result into
 * the shared items list on the main thread. A row's more button stores the chosen note and its
 * position in fields that the popup actions, including delNote, read later. Every export option
 * first checks the inherited membership fields.
 */
package com.caldalia.diarynotes.ui.activity.book.note;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.NotesNumChangeBean;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.ui.activity.book.EditBookNoteActivity;
import com.caldalia.diarynotes.ui.activity.book.share.ExportBookNoteActivity;
import com.caldalia.diarynotes.ui.activity.book.share.ShareBookZhaiActivity;
import com.caldalia.diarynotes.ui.activity.mine.ExportFilesActivity;
import com.caldalia.diarynotes.ui.activity.mine.VIPActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.RecordNoteProvider;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.utils.itextpdf.ExportNotesToFilesHelper;
import com.caldalia.diarynotes.view.ProgressDialogHelper;
import com.caldalia.diarynotes.view.dialog.ExportNoteMoreDialog;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;
import com.caldalia.diarynotes.view.popup.BottomRecPopupWindow;
import com.caldalia.module.login.ToastUtil;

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

/**
 * 图书摘录笔记
 */
public class BookNoteListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by start and initEvent; a key changed in only one of them makes initEvent
     * fall back to its defaults (0 for numbers, null for strings).
     */
    private static final String BOOK_ID = "bookId";
    private static final String BOOK_NAME = "bookName";
    private static final String BOOK_COVER = "bookCover";
    private static final String BOOK_AUTHOR = "bookAuthor";
    private static final String PROGRESS_TYPE = "progress_type";
    private static final String TOTAL_PAGE = "totalPage";
    FloatingActionButton noteAddIv;
    TextView titleNameTv;
    SmartRefreshLayout noteSrl;
    RecyclerView noteRv;
    QMUIRadiusImageView bookIv;
    TextView selectedResultTv;
    TextView authorTv;
    TextView titleTv;

    /**
     * Number of notes on screen: set from each loaded list, lowered by one in delNote, and used
     * for the count label and for hiding the list at zero.
     */
    private int noteCount = 0;
    private long bookId;
    private String bookName;
    private String bookCover;
    private String bookAuthor;
    private int progressType;
    /**
     * Raised on load-more and reset to 1 on refresh, but getNoteList queries by bookId alone, so
     * each load returns the book's whole note list.
     */
    private int page = 1;
    private int pageTotal;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Backing list given to multiTypeAdapter; it is cleared, refilled and trimmed in place rather
     * than replaced, so the adapter always holds this same object.
     */
    private Items items = new Items();
    private BottomRecPopupWindow bottomRecCoverPopupWindow;
    /**
     * Set together with recordNoteBean in onMoreClick; the popup actions and delNote act on
     * whichever row's more button was tapped last.
     */
    private int currentPosition;
    private RecordNoteBean recordNoteBean;
    private ShowInfoDialog showInfoDialog;
    /**
     * Created in onCreate and filled by getNoteList's onSubscribe, so onDestroy can cancel a
     * database load still in flight.
     */
    private CompositeDisposable compositeDisposable;
    private ExportNoteMoreDialog moreDialog;
    @Override
    public void initView() {
        noteAddIv = findViewById(R.id.note_iv_add);
        titleNameTv = findViewById(R.id.title_name_tv);
        noteSrl = findViewById(R.id.note_srl);
        noteRv = findViewById(R.id.note_rv);
        bookIv = findViewById(R.id.bookIv);
        selectedResultTv = findViewById(R.id.selectedResultTv);
        authorTv = findViewById(R.id.authorTv);
        titleTv = findViewById(R.id.titleTv);
        // Back closes the screen; the add button opens the editor with 0 as the note id, where a
        // row click passes the tapped note's id.
        findViewById(R.id.title_back_fl).setOnClickListener(this);
        findViewById(R.id.note_iv_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_fl) {
                finish();
        } else if (view.getId() == R.id.note_iv_add) {
                //笔记编辑
                //录入4个参数
                EditBookNoteActivity.start(activity, 0, bookId, progressType, pageTotal);
        }
    }

    public static void start(Context context, long bookId, String bookName, String bookCover, String bookAuthor, int progressType, int pageTotal) {
        Intent intent = new Intent(context, BookNoteListActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        intent.putExtra(BOOK_NAME, bookName);
        intent.putExtra(BOOK_COVER, bookCover);
        intent.putExtra(BOOK_AUTHOR, bookAuthor);
        intent.putExtra(PROGRESS_TYPE, progressType);
        intent.putExtra(TOTAL_PAGE, pageTotal);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so it already exists if the base class's setup ends up
        // calling getNoteList, which adds its subscription here.
        compositeDisposable = new CompositeDisposable();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Disposing drops any pending getNoteList result, so onNext never touches views after the
        // activity is gone.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void initEvent() {


        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        StatusBarUtil.setStatusBarColor(activity, Color.WHITE);
        // Missing extras give bookId 0, null name, cover and author, and 0 for progress type and
        // total pages.
        bookId = getIntent().getLongExtra(BOOK_ID, 0);
        bookName = getIntent().getStringExtra(BOOK_NAME);
        bookCover = getIntent().getStringExtra(BOOK_COVER);
        bookAuthor = getIntent().getStringExtra(BOOK_AUTHOR);
        progressType = getIntent().getIntExtra(PROGRESS_TYPE, 0);
        pageTotal = getIntent().getIntExtra(TOTAL_PAGE, 0);

        titleNameTv.setText("我的书摘");
        noteAddIv.setVisibility(View.VISIBLE);
        // Built once and reused; its OK button runs delNote on whatever note recordNoteBean holds
        // when it is pressed.
        showInfoDialog = new ShowInfoDialog(this, "温馨提示!", view -> {
            if (view.getId() == R.id.OkTv) {
                //删除
                delNote();
            }
        });
        showInfoDialog.setDes("确定要删除书摘吗？");
        showInfoDialog.setSubmitInfo("确定");

        noteSrl.setRefreshFooter(new ClassicsFooter(activity));
        noteSrl.setRefreshHeader(new ClassicsHeader(activity));
        // Both pull gestures reload the book's full list; onNext ends both the refresh and the
        // load-more animation.
        noteSrl.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getNoteList();
        });
        noteSrl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getNoteList();
        });
        noteRv.setLayoutManager(new LinearLayoutManager(activity));
        multiTypeAdapter = new MultiTypeAdapter(items);
        RecordNoteProvider recordNoteProvider = new RecordNoteProvider(this);
        recordNoteProvider.setOnOperation(new RecordNoteProvider.OnOperation() {
            @Override
            public void onItemClick(int position, RecordNoteBean itemData) {
                //进入编辑
                EditBookNoteActivity.start(activity, itemData.getId(), bookId, progressType, pageTotal);
            }

            @Override
            public void onMoreClick(int position, RecordNoteBean itemData) {
                //更多操作
                recordNoteBean = itemData;
                currentPosition = position;
                // The popup is anchored to the refresh layout, not to the tapped row.
                initMorePopup(noteSrl);
            }
        });
        multiTypeAdapter.register(RecordNoteBean.class, recordNoteProvider);
        noteRv.setAdapter(multiTypeAdapter);
        // First load of the list; later loads come from pull gestures or a "refreshNote" event.
        getNoteList();
        titleTv.setText(bookName);
        authorTv.setText(bookAuthor);
        Glide.with(activity).load(bookCover).into(bookIv);

        // A new export dialog and listener are built on each tap of the export button.
        findViewById(R.id.export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMoreDialog();
            }
        });
    }

    private void initMorePopup(View view) {
        // The popup and its listener are built only on first use; the listener reads the fields at
        // click time, so reusing it still acts on the latest row.
        if (bottomRecCoverPopupWindow == null) {
            bottomRecCoverPopupWindow = new BottomRecPopupWindow(activity, "更多操作");
            ArrayList<String> datas = new ArrayList<>();
            datas.add("分享书摘");
            datas.add("复制书摘");
            datas.add("删除书摘");
            bottomRecCoverPopupWindow.setDatas(datas);
            bottomRecCoverPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The popup is dismissed before the chosen action, so the delete confirmation
                    // never opens on top of it.
                    bottomRecCoverPopupWindow.dismiss();
                    // Indexes follow the order of datas: 0 share, 1 copy, 2 delete.
                    switch (position) {
                        case 0: {
                            //分享
                            shareDetail();
                        }
                        break;
                        case 1: {
                            //复制到剪贴板
                            copyNoteToShare();
                        }
                        break;
                        case 2: {
                            //删除
                            if (showInfoDialog != null) {
                                showInfoDialog.show();
                            }
                        }
                        break;
                    }
                }
            });
        }
        bottomRecCoverPopupWindow.showPopupWindow(activity, view);
    }

    private void shareDetail() {
        try {
            // Nothing is sent when no row has been chosen yet.
            if (recordNoteBean != null) {
                //跳转至书摘分享界面
                ShareBookZhaiActivity.start(activity, recordNoteBean.getBookId(), recordNoteBean.getExcerpt(), recordNoteBean.getExperience());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyNoteToShare() {
        try {
            if (recordNoteBean != null) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // With excerpt "A" and experience "B", the clipboard gets "A", a blank line,
                // "------心得", a blank line, then "B".
                cmb.setPrimaryClip(ClipData.newPlainText("Label", recordNoteBean.getExcerpt() + "\n\n------心得\n\n" + recordNoteBean.getExperience()));
            }
            // The toast sits outside the null check, so it shows even when recordNoteBean is null.
            ToastUtil.showLong(activity, "书摘已复制到剪贴板");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getNoteList() {
        Observable.create(new ObservableOnSubscribe<Items>() {
            @Override
            public void subscribe(ObservableEmitter<Items> emitter) throws Exception {
                Items items = new Items();
                // Reads every note for this book; page is not passed.
                List<RecordNoteBean> noteOrderByPage = RecordNoteBeanDbManager.getInstance().getNoteListBean(bookId);
                if (noteOrderByPage != null && noteOrderByPage.size() > 0) {
                    items.addAll(noteOrderByPage);
                }
                // Exactly one Items object is emitted, empty when there are no notes, so onNext
                // always runs and always ends the refresh animations.
                emitter.onNext(items);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Items>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Items o) {
                // A null or empty result empties items, resets noteCount and hides the list.
                if (o != null && o.size() > 0) {
                    items.clear();
                    items.addAll(o);
                    noteCount = items.size();
                    if (noteCount > 0) {
                        noteRv.setVisibility(View.VISIBLE);
                    } else {
                        noteRv.setVisibility(View.GONE);
                    }
                    multiTypeAdapter.notifyDataSetChanged();
                    // Load-more is turned off after any non-empty load, since the whole list is
                    // already shown.
                    noteSrl.setEnableLoadMore(false);
                } else {
                    items.clear();
                    noteCount = 0;
                    multiTypeAdapter.notifyDataSetChanged();
                    noteRv.setVisibility(View.GONE);
                }
                // For 3 notes the label reads "3条书摘"; after an empty load it reads "0条书摘".
                selectedResultTv.setText(noteCount + "条书摘");
                noteSrl.finishRefresh();
                noteSrl.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Example: with 3 notes and the second row chosen, the note is deleted from the database,
     * noteCount drops to 2, items loses index 1, and the adapter animates removal at position 1.
     */
    private void delNote() {
        RecordNoteBeanDbManager.getInstance().delete(recordNoteBean);
        noteCount--;
        items.remove(currentPosition);
        multiTypeAdapter.notifyItemRemoved(currentPosition);
        // The first event reports that the note count changed; the "refreshNote" string also
        // reaches onEventMainThread below, which reloads the list whenever this activity receives
        // it.
        EventBus.getDefault().post(new NotesNumChangeBean(true));
        EventBus.getDefault().post("refreshNote");
        // Hides the list once the last note is removed.
        if (noteCount == 0) {
            noteRv.setVisibility(View.GONE);
        }
        ToastUtils.showShortToast(activity, "删除成功");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_catalogue_note;
    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // Other event strings are only passed to the base handler.
        if ("refreshNote".equals(event)) {
            //刷新数据
            getNoteList();
        }
    }


    /**
     * 初始化导出弹框
     */
    private void initMoreDialog() {
        moreDialog = new ExportNoteMoreDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Membership is checked before the clicked view is looked at, so every option,
                // image export included, shows the upgrade dialog when userid is empty or vipType
                // or vipState is 0.
                if ("".equals(userid) || vipType == 0 || vipState == 0) {
                    //非会员弹框提示
                    showNewUserDialog();
                    return;
                }

                // The three file formats share the book lookup and the empty-list check; the
                // picture option (ll_pic) skips both and opens image export with only bookId.
                if (v.getId() == R.id.txtLl || v.getId() == R.id.pdfLl || v.getId() == R.id.slxLl) {

                        BookInfoBean bookInfoBean = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(bookId);
                        if (bookInfoBean == null) {
                            ToastUtils.showShortToast(BookNoteListActivity.this.getContext(), "数据异常无法导出");
                            return;
                        }

                        // Export reads notes through getNoteOrderByPage, a different query from
                        // getNoteListBean used for the on-screen list.
                        List<RecordNoteBean> list = RecordNoteBeanDbManager.getInstance().getNoteOrderByPage(bookId);
                        if (list == null || list.size() <= 0) {
                            ToastUtils.showShortToast(BookNoteListActivity.this.getContext(), "您还没有记录过笔记哦");
                            return;
                        }
                        if (v.getId() == R.id.txtLl) {
                            //TXT
                            ProgressDialogHelper.getInstance().createDefault(BookNoteListActivity.this.activity, "export" + "txt").show();
                            // The TXT export runs inside this click handler and returns success as
                            // a boolean; the dialog is removed on both outcomes, and success also
                            // opens the exported files screen.
                            if (!ExportNotesToFilesHelper.exportBookNotesToTXT(BookNoteListActivity.this.getContext(), bookInfoBean, list)) {
                                //失败
                                ProgressDialogHelper.getInstance().dismissWithRemove("export" + "txt");
                                ToastUtils.showShortToast(BookNoteListActivity.this.getContext(), "导出失败");
                            } else {
                                //成功，跳转到我的文件页面
                                ProgressDialogHelper.getInstance().dismissWithRemove("export" + "txt");
                                ToastUtils.showShortToast(BookNoteListActivity.this.getContext(), "导出成功");
                                ExportFilesActivity.start(BookNoteListActivity.this.getContext());
                            }
                        } else if (v.getId() == R.id.pdfLl) {
                            //PDF
                            ExportNotesToFilesHelper.gotoExportPDFPreview(BookNoteListActivity.this.getContext(), bookInfoBean, list);
                        } else if (v.getId() == R.id.slxLl) {
                            //Excel
                            ProgressDialogHelper.getInstance().createDefault(BookNoteListActivity.this.activity, "export" + "xls").show();
                            // Excel export reports back through this callback: what 0 means
                            // success and opens the files screen, and any other value shows a
                            // failure toast; the progress dialog is removed first in both cases.
                            ExportNotesToFilesHelper.exportBookNotesToExcel(BookNoteListActivity.this.getContext(), bookInfoBean, list, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    ProgressDialogHelper.getInstance().dismissWithRemove("export" + "xls");
                                    if (msg.what == 0) {
                                        ToastUtils.showShortToast(BookNoteListActivity.this.getContext(), "导出成功");
                                        ExportFilesActivity.start(BookNoteListActivity.this.getContext());
                                    } else {
                                        ToastUtils.showShortToast(BookNoteListActivity.this.getContext(), "导出失败");
                                    }
                                    return false;
                                }
                            });
                        }
                } else if (v.getId() == R.id.ll_pic) {
                        //图片
                        ExportBookNoteActivity.start(activity, bookId);
                }
            }
        });
        // Each call shows the dialog built just above; the previous one is only replaced in
        // moreDialog.
        moreDialog.showDialog();
    }

    private void showNewUserDialog() {
        // Shown whenever the membership check in the export dialog fails.
        NewUserWealDialog dialog = new NewUserWealDialog(activity);
        dialog.setActivity(activity);
        dialog.setContent("会员才能使用导出书摘功能哦，是否前往开通会员？");
        dialog.setOnViewClickListener(new NewUserWealDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Only the dialog_draw_tv view opens the VIP screen; other clicks in the dialog do
                // nothing here.
                if (view.getId() == R.id.dialog_draw_tv) {
                        startActivity(new Intent(activity, VIPActivity.class));
                }
            }
        });
        dialog.show();
    }
}
