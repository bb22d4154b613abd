/*
 * Lets the user pick reading notes from one book, preview each as a card, and export the chosen
 * cards as JPG images that are either saved or passed to a Douyin share request. The top list
 * holds a synthetic cover entry (page "-1") followed by the book's notes from the database. The
 * bottom list is the selection: it starts with its own cover entry and can be reordered by drag,
 * except at position 0. cRecordNoteBean is the note shown in the preview card, and the check icon
 * adds it to or removes it from the selection. Export walks the selection one item at a time:
 * savePic switches the preview, waits, captures the card, and its callback starts the next item
 * until the last one, which ends with a share or a result toast.
 */
package com.caldalia.diarynotes.ui.activity.book.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.permissions.PermissionUtils;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.BookNotePageProvider;
import com.caldalia.diarynotes.ui.provider.BookNotePageSelectProvider;
import com.caldalia.diarynotes.ui.provider.decoder.HorListSpacingItemDecoration;
import com.caldalia.diarynotes.utils.DensityUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.utils.viewcapture.CaptureManager;
import com.caldalia.diarynotes.utils.viewcapture.ViewCapture;
import com.caldalia.diarynotes.view.ActionCallback;
import com.caldalia.diarynotes.view.MyItemTouchHelperCallback;
import com.caldalia.helper.Constant;
import com.caldalia.module.login.ToastUtil;
import com.caldalia.module.login.UiHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ExportBookNoteActivity extends BaseActivity {
    ImageView bookPhoto;
    TextView bookName;
    TextView cancle;
    TextView share;

    /**
     * Intent extra key for the book id; initEvent reads it with -1 as the value meaning "absent".
     */
    private static final String BOOK_ID = "bookId";

    public static void start(Context context, long bookId) {

        Intent intent = new Intent(context, ExportBookNoteActivity.class);
        intent.putExtra(BOOK_ID, bookId);
        context.startActivity(intent);
    }

    private MultiTypeAdapter readNoteAdapter;
    private Items readNoteItems;
    private RecyclerView rvReadNote;

    private MultiTypeAdapter readNoteSelectAdapter;
    private Items readNoteSelectItems;
    private RecyclerView rvReadNoteSelect;
    /**
     * Note shown in the preview card and targeted by the check icon; it starts as the top list's
     * cover entry.
     */
    private RecordNoteBean cRecordNoteBean;
    private BookInfoBean bookInfoBean;
    private ImageView ivCheck;
    /**
     * Recomputed by updateCheckIv after every selection or preview change, so the click handler
     * reads the state left by the last update.
     */
    private boolean isCheck = false;
    private TextView tvShareContent;

    /**
     * pageZeroView is the cover layout shown for page "-1"; pageNView shows a single note's
     * excerpt in tvShareContent.
     */
    private View pageZeroView, pageNView;

    private ItemTouchHelper itemTouchHelper;
    private MyItemTouchHelperCallback myItemTouchHelperCallback;

    private ImageView ivBg;
    private String content;
    private String excerpt;

    /**
     * Export progress shared with savePic's callback: mUri collects paths of successful captures,
     * picSize is the selection size taken when export starts, cPic is the index being captured,
     * and isShare picks share or save at the end.
     */
    private ArrayList<String> mUri = new ArrayList<>();
    private int picSize = 0;
    private int cPic = 0;
    private boolean isShare = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_export_book_note;
    }

    @Override
    public void initView() {
        bookName = findViewById(R.id.share_bookName);
        bookPhoto = findViewById(R.id.share_bookPhoto);
        cancle = findViewById(R.id.share_cancle);
        share = findViewById(R.id.share_share);
    }

    @Override
    public void initEvent() {

        tvShareContent = findViewById(R.id.tv_share_content);
        pageZeroView = findViewById(R.id.cl_page_0);
        pageNView = findViewById(R.id.cl_page_n);
        pageNView.setVisibility(View.GONE);

        ivCheck = findViewById(R.id.iv_check);
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the previewed note in the selection, using the isCheck value from the
                // last updateCheckIv call, then refreshes the list and recomputes the icon.
                if (readNoteSelectItems != null) {
                    if (isCheck) {
                        // 已经勾选了  删除
                        readNoteSelectItems.remove(cRecordNoteBean);
                    } else {
                        // 没有勾选  增加
                        readNoteSelectItems.add(cRecordNoteBean);
                    }
                    readNoteSelectAdapter.notifyDataSetChanged();
                    updateCheckIv();
                }
            }
        });

        ivBg = findViewById(R.id.riv_bg);

        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#f0f4f6"));
        QMUIStatusBarHelper.setStatusBarLightMode(activity);

        // Without the extra, bookId stays -1, the header is not filled, and the notes list is
        // still queried with -1.
        long bookId = getIntent().getLongExtra(BOOK_ID, -1L);
        if (bookId != -1L) {
            bookInfoBean = BookDBUtils.getInstants().queryBookDetail(bookId);
            Glide.with(activity).load(bookInfoBean.getCoverUrl()).centerCrop().dontAnimate().into(bookPhoto);
            if (!TextUtils.isEmpty(bookInfoBean.getBookName())){
                bookName.setText("《" + bookInfoBean.getBookName() + "》");
            }else {
                bookName.setText("");
            }
        }

        rvReadNote = findViewById(R.id.rv_read_note);
        // Each list's init must run after its RecyclerView is looked up, and the top list sets
        // cRecordNoteBean so the preview starts on the cover.
        initRvRecordNote(bookId);

        rvReadNoteSelect = findViewById(R.id.rv_read_note_select);
        initRvRecordNoteSelect();

        // Loads a first random background now; the change button calls it again.
        changeBgImage();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button also exports, but only saves the images (isShare false) and
                // does not close the screen.
                shareOrSave(false);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOrSave(true);
            }
        });

        findViewById(R.id.iv_bg_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBgImage();
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Resets the export state only after permission is granted, then starts the capture chain at
     * index 0. The check icon stays hidden for the whole export and is shown again when the chain
     * ends or when nothing is selected.
     */
    private void shareOrSave(boolean isShare) {
        PermissionUtils.grandSavePhotoPermission(activity, new PermissionUtils.OnPermissionGrandListener() {
            @Override
            public void success() {
                ivCheck.setVisibility(View.GONE);
                mUri = new ArrayList<>();
                ExportBookNoteActivity.this.isShare = isShare;
                // Snapshot of the selection size, e.g. [cover, note p12, note p30] gives picSize 3
                // and captures at cPic 0, 1, 2. If the user deleted every entry, including the
                // cover, picSize is 0 and the dialog closes at once.
                picSize = readNoteSelectItems.size();
                cPic = 0;
                LoadingDialog.showDialog(ExportBookNoteActivity.this);
                if (picSize > 0) {
                    savePic((RecordNoteBean) readNoteSelectItems.get(0));
                } else {
                    ivCheck.setVisibility(View.VISIBLE);
                    LoadingDialog.hintDialog();
                }
            }

            @Override
            public void fail() {
                ToastUtil.showShort(activity, "授权失败");
            }
        });
    }

    /**
     * Builds the source list as a cover placeholder (page "-1") followed by the book's saved
     * notes, shown horizontally with 2dp spacing.
     */
    private void initRvRecordNote(long bookId) {
        List<RecordNoteBean> recordNoteBeans = new ArrayList<>();
        RecordNoteBean recordNoteBean = new RecordNoteBean();
        recordNoteBean.setPage("-1");
        recordNoteBeans.add(recordNoteBean);
        recordNoteBeans.addAll(RecordNoteBeanDbManager.getInstance().getNoteListBean(bookId));
        cRecordNoteBean = recordNoteBean;

        readNoteItems = new Items(recordNoteBeans);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvReadNote.setLayoutManager(layoutManager);
        rvReadNote.addItemDecoration(new HorListSpacingItemDecoration(DensityUtils.dp2px(activity, 2)));
        readNoteAdapter = new MultiTypeAdapter(readNoteItems);

        BookNotePageProvider bookNotePageProvider = new BookNotePageProvider(0);
        bookNotePageProvider.setOnItemSelectLisener(new BookNotePageProvider.OnItemSelectLisener() {
            @Override
            public void onSelect(int position, RecordNoteBean recordNoteBean) {
                cRecordNoteBean = recordNoteBean;
                // Position 0 is always the cover placeholder, so it shows the cover layout; any
                // other position shows that note's excerpt.
                if (position == 0) {
                    pageZeroView.setVisibility(View.VISIBLE);
                    pageNView.setVisibility(View.GONE);
                } else {
                    pageZeroView.setVisibility(View.GONE);
                    pageNView.setVisibility(View.VISIBLE);
                    tvShareContent.setText(recordNoteBean.getExcerpt());
                }
                readNoteAdapter.notifyDataSetChanged();
                updateCheckIv();
            }
        });

        readNoteAdapter.register(RecordNoteBean.class, bookNotePageProvider);
        rvReadNote.setAdapter(readNoteAdapter);
    }

    /**
     * The selection starts with its own cover bean. Because updateCheckIv compares page strings,
     * the top list's separate cover bean still counts as selected.
     */
    private void initRvRecordNoteSelect() {
        List<RecordNoteBean> recordNoteBeans = new ArrayList<>();
        RecordNoteBean recordNoteBean = new RecordNoteBean();
        recordNoteBean.setPage("-1");
        recordNoteBeans.add(recordNoteBean);
        readNoteSelectItems = new Items(recordNoteBeans);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvReadNoteSelect.setLayoutManager(layoutManager);
        rvReadNoteSelect.addItemDecoration(new HorListSpacingItemDecoration(DensityUtils.dp2px(activity, 2)));
        readNoteSelectAdapter = new MultiTypeAdapter(readNoteSelectItems);

        BookNotePageSelectProvider bookNotePageSelectProvider = new BookNotePageSelectProvider(0);
        bookNotePageSelectProvider.setOnItemSelectLisener(new BookNotePageSelectProvider.OnItemSelectLisener() {
            @Override
            public void onSelect(int position, RecordNoteBean recordNoteBean) {
                cRecordNoteBean = recordNoteBean;
                if (position == 0) {
                    pageZeroView.setVisibility(View.VISIBLE);
                    pageNView.setVisibility(View.GONE);
                } else {
                    pageZeroView.setVisibility(View.GONE);
                    pageNView.setVisibility(View.VISIBLE);
                    tvShareContent.setText(recordNoteBean.getExcerpt());
                }
                readNoteSelectAdapter.notifyDataSetChanged();
                updateCheckIv();
            }

            @Override
            public void onDeleteClicked(int position, RecordNoteBean recordNoteBean) {
                // Removes by position reported by the provider, so the cover at 0 can also be
                // deleted.
                readNoteSelectItems.remove(position);
                readNoteSelectAdapter.notifyItemRemoved(position);
                updateCheckIv();
            }
        });

        readNoteSelectAdapter.register(RecordNoteBean.class, bookNotePageSelectProvider);
        rvReadNoteSelect.setAdapter(readNoteSelectAdapter);

        myItemTouchHelperCallback = new MyItemTouchHelperCallback(new ActionCallback() {
            @Override
            public void onMove(int fromPosition, int toPosition) {
                // Keeps the cover pinned at index 0: any drag from or onto it is ignored, and
                // notifyItemMoved is not sent.
                if (fromPosition == 0 || toPosition == 0) {
                    return;
                }
                // Adjacent swaps shift the range by one place. Moving 1 to 3 swaps (1,2) then
                // (2,3), so the dragged item ends at 3 and the former items 2 and 3 move to 1 and
                // 2.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        java.util.Collections.swap(readNoteSelectItems, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        java.util.Collections.swap(readNoteSelectItems, i, i - 1);
                    }
                }
                readNoteSelectAdapter.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void startMove() {

            }

            @Override
            public void endMove() {

            }
        });

        itemTouchHelper = new ItemTouchHelper(myItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(rvReadNoteSelect);
    }

    /**
     * Sets the icon by whether any selected item has the same page string as the previewed note,
     * so different bean objects with equal pages count as selected. The previewed note's page must
     * be non-null for the equals call.
     */
    private void updateCheckIv() {
        isCheck = false;
        if (cRecordNoteBean != null) {
            for (Object o : readNoteSelectItems) {
                if (o instanceof RecordNoteBean) {
                    if (cRecordNoteBean.getPage().equals(((RecordNoteBean) o).getPage())) {
                        isCheck = true;
                        break;
                    }
                }
            }
        }
        if (isCheck) {
            ivCheck.setImageResource(R.drawable.qmui_icon_checkbox_checked);
        } else {
            ivCheck.setImageResource(R.drawable.qmui_icon_checkbox_normal);
        }
    }

    /**
     * Picks a random path from Constant.IMAGE_PATHS, which must be non-empty for nextInt. The
     * current drawable is the placeholder, so the old background stays visible until the new one
     * loads.
     */
    private void changeBgImage() {
        int length = Constant.IMAGE_PATHS.length;
        Random rand = new Random();
        String url = Constant.IMAGE_PATHS[rand.nextInt(length)];
        Glide.with(activity).load(url).centerCrop().placeholder(ivBg.getDrawable()).dontAnimate().into(ivBg);
    }

    private void savePic(RecordNoteBean recordNoteBean) {
        // Chooses the layout by the "-1" page marker rather than by list position, since selection
        // order can differ from the source list.
        if (recordNoteBean.getPage().equals("-1")) {
            pageZeroView.setVisibility(View.VISIBLE);
            pageNView.setVisibility(View.GONE);
        } else {
            pageZeroView.setVisibility(View.GONE);
            pageNView.setVisibility(View.VISIBLE);
            tvShareContent.setText(recordNoteBean.getExcerpt());
        }

        View shareContainerView = findViewById(R.id.share_qmui_card);
        // The 300 ms delay gives the visibility and text changes time to lay out before the card
        // is captured as a JPG.
        UiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewCapture.with(shareContainerView).asJPG().setOnSaveResultListener(new CaptureManager.OnSaveResultListener() {
                    @Override
                    public void onSaveResult(boolean isSuccess, String imagePath, Uri imageUri) {
                        // A failed capture adds no path but still advances cPic, so one failure
                        // does not stop the chain.
                        if (isSuccess) {
                            mUri.add(imagePath);
                        }
                        cPic++;
                        if (cPic < picSize) {
                            savePic((RecordNoteBean) readNoteSelectItems.get(cPic));
                        } else {
                            ivCheck.setVisibility(View.VISIBLE);
                            LoadingDialog.hintDialog();

                            // Sharing goes ahead with whatever paths were captured. Saving reports
                            // success only if every capture worked; for example, 2 of 3 saved
                            // gives mUri.size() 2 ≠ 3 and a failure toast.
                            if (isShare) {
                                shareToDouYin();
                            } else if (mUri.size() == picSize) {
                                ToastUtils.showShortToast(activity, "保存成功");
                            } else {
                                ToastUtils.showShortToast(activity, "保存失败");
                            }
                        }
                    }
                }).save();
            }
        }, 300);

    }

    /**
     * Builds a Douyin image share from the captured paths, tagged with a fixed tag plus the book
     * name when the book was loaded, and hands it to the open API.
     */
    private void shareToDouYin() {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        Share.Request request = new Share.Request();

        //根据具体的分享内容类型传入相关构造参数
        ImageObject imageObject = new ImageObject();
        // The request holds the mUri list itself. shareOrSave assigns a new list rather than
        // clearing this one, so a later export does not change it.
        imageObject.mImagePaths = mUri;

        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = imageObject;

        request.mMediaContent = mediaContent;

        ArrayList<String> tags = new ArrayList<>();
        tags.add("读书笔记");
        if (bookInfoBean != null) {
            tags.add(bookInfoBean.getBookName());
        }
        request.mHashTagList = tags;

        douYinOpenApi.share(request);
    }
}
