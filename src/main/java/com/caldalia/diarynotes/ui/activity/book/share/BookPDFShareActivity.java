/*
 * Shows a scrollable preview of a book's notes export (a cover item, then the book's notes ordered
 * by page) and turns it into a PDF when share is tapped. The book arrives as a serialized
 * BookInfoBean in the launching intent. initEvent wires the two buttons, registers one binder per
 * item type on a MultiTypeAdapter and then calls initData to fill the mData list the adapter
 * shows. On export the notes are read again on an io thread and handed to ExportNotesToFilesHelper
 * on the main thread. Its callback then either opens the exported-files screen or shows a failure
 * toast.
 */
package com.caldalia.diarynotes.ui.activity.book.share;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.ui.activity.mine.ExportFilesActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.BookNoteExportPDFHeadPageBinder;
import com.caldalia.diarynotes.ui.provider.BookNoteExportPDFPageBinder;
import com.caldalia.diarynotes.utils.DensityUtil;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.UniversalItemDecoration;
import com.caldalia.diarynotes.utils.itextpdf.ExportNotesToFilesHelper;
import com.caldalia.diarynotes.view.ProgressDialogHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * initEvent uses the three views that initView looks up, so initView must have run before it.
 */
public class BookPDFShareActivity extends BaseActivity {
    RecyclerView bottomSheetNoteRv;
    TextView share;
    TextView cancle;

    /**
     * Book being exported, set from the intent in initEvent; initData and the share handler call
     * getId on it, so the "infobean" extra must be present.
     */
    public BookInfoBean readInfo;
    MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    /**
     * Backing list for the adapter: index 0 holds the BookInfoBean cover and the later entries
     * hold RecordNoteBean notes, and the adapter picks each item's binder by its class.
     */
    List<Object> mData = new ArrayList<>();


    @Override
    public void initView() {
        bottomSheetNoteRv = (RecyclerView) findViewById(R.id.readinfo_rv_note);
        share = (TextView) findViewById(R.id.share_share);
        cancle = (TextView) findViewById(R.id.share_cancle);
    }


    @Override
    public void initEvent() {
        // A missing "infobean" extra yields null here, which later breaks initData and the export.
        readInfo = (BookInfoBean) getIntent().getSerializableExtra("infobean");
        getIntent().getLongExtra("bookId", 0);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#f0f4f6"));
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Export path: a progress dialog tagged "exportpdf" is shown, notes are loaded off the
        // main thread, then the PDF is built; both the export callback and onError dismiss the
        // dialog by that same tag, so the strings must stay identical.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //创建pdf，并打开文件路径
                ProgressDialogHelper.getInstance().createDefault(activity,"exportpdf").show();
                //在子线程中读取数据--- 在子线程中处理数据，回到主线程展示给用户
                Observable.create(new ObservableOnSubscribe<List<RecordNoteBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<RecordNoteBean>> emitter) throws Exception {
                        // Emits a single list; the database read runs on the io scheduler chosen
                        // by subscribeOn, and observeOn delivers the result to the observer on the
                        // main thread.
                        emitter.onNext(RecordNoteBeanDbManager.getInstance().getNoteOrderByPage(readInfo.getId()));
                        //耗时操作 丢给 io线程
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Observer<List<RecordNoteBean>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(List<RecordNoteBean> noteSrc) {
                                        // Runs on the main thread; the callback closes the dialog,
                                        // and msg.what 0 means success (opens the exported files
                                        // screen) while any other value means failure.
                                        ExportNotesToFilesHelper.exportBookNotesToPDF(getContext(), readInfo, noteSrc,new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(Message msg) {
                                                ProgressDialogHelper.getInstance().dismissWithRemove("exportpdf");
                                                if(msg.what == 0){
                                                    ExportFilesActivity.start(getContext());
                                                }else{
                                                    toast("文件生成失败无法导出");
                                                }
                                                return false;
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        //无法导出的情况
                                        ProgressDialogHelper.getInstance().dismissWithRemove("exportpdf");
                                        // Reached when the database read throws inside subscribe;
                                        // the dialog is closed here because the export callback
                                        // never runs in this case.
                                        toast("数据读取异常无法导出");
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                }
                        );

            }
        });


        bottomSheetNoteRv.setLayoutManager(new LinearLayoutManager(activity));
        //分割线---注册类型 和 adapter
        bottomSheetNoteRv.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // Every position gets the same 12dp white inset on all four sides, converted to
                // pixels by DensityUtil.dip2px.
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = DensityUtil.dip2px(activity, 12);
                decoration.bottom = DensityUtil.dip2px(activity, 12);
                decoration.left = DensityUtil.dip2px(activity, 12);
                decoration.right = DensityUtil.dip2px(activity, 12);
                decoration.decorationColor = Color.WHITE;
                return decoration;
            }
        });
        // Cover items use the head binder and each note uses the page binder, which is given
        // readInfo before it is registered.
        mAdapter.register(BookInfoBean.class, new BookNoteExportPDFHeadPageBinder());
        BookNoteExportPDFPageBinder mPageBinder = new BookNoteExportPDFPageBinder();
        mPageBinder.setReadInfo(readInfo);
        mAdapter.register(RecordNoteBean.class,mPageBinder);
        //提交改变到控制器
        mAdapter.setItems(mData);
        bottomSheetNoteRv.setAdapter(mAdapter);
        // initData appends to the same mData list that was passed to setItems above, after the
        // adapter is attached.
        initData();
    }



    /**
     * Fills mData synchronously on the calling thread: the cover first so it is item 0, then the
     * notes in the order getNoteOrderByPage returns; a book with three notes gives four items.
     */
    public void initData(){
        //添加pdf封面
        mData.add(readInfo);
        //获取笔记line排序后添加
        List<RecordNoteBean> noteSrc = RecordNoteBeanDbManager.getInstance().getNoteOrderByPage(readInfo.getId());
        mData.addAll(noteSrc);
    }

    @Override
    public int getContentLayout() {
        return R.layout.readnote2_layout_share_pdf_book;
    }


}
