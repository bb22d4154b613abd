/*
 * Builds a share card showing a book's name, cover, one note excerpt and a random background, then
 * captures the card as a JPG and either sends it to the DouYin open SDK share flow or opens a
 * dialog offering WeChat sharing and saving. The `from` extra picks the mode: 0 looks up the book
 * by id and lists its recorded notes in a horizontal, selectable strip, while 1 shows a passed
 * BookDigest and hides the strip. initEvent uses the views bound in initView. A button press
 * travels through the permission callback, a delayed capture and its save callback, carrying the
 * selected note, the share flag and the captured file paths in fields.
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
import com.caldalia.diarynotes.bean.book.BookDigest;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.permissions.PermissionUtils;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.BookNotePageProvider;
import com.caldalia.diarynotes.ui.provider.decoder.HorListSpacingItemDecoration;
import com.caldalia.diarynotes.utils.DensityUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.viewcapture.CaptureManager;
import com.caldalia.diarynotes.utils.viewcapture.ViewCapture;
import com.caldalia.diarynotes.utils.wxshare.ShareChooseDialogManager;
import com.caldalia.helper.Constant;
import com.caldalia.module.login.ToastUtil;
import com.caldalia.module.login.UiHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ShareBookNoteToDouYinActivity extends BaseActivity {
    /**
     * Intent extra keys, shared by the two start methods and read back in initEvent.
     */
    private static final String FROM = "from";
    private static final String CONTENT = "content";
    private static final String BOOK_ID = "bookId";
    private static final String BOOK_DIGEST = "bookDigest";
    TextView bookName;
    ImageView bookPhoto;
    TextView cancle;
    TextView share;
    //摘录 或摘要
    private BookDigest bookDigest;
    private RecordNoteBean cRecordNoteBean;
    /**
     * Paths of captured images handed to the DouYin ImageObject; replaced with a new list before
     * every capture.
     */
    private ArrayList<String> mUri = new ArrayList<>();
    private TextView tvShareContent;
    private ImageView ivBg;
    /**
     * Launch mode: 0 means book id plus excerpt text, 1 means a BookDigest.
     */
    private int from;
    private String content;
    private BookInfoBean bookInfoBean;
    private RecyclerView rvReadNote;
    private Items readNoteItems;
    private MultiTypeAdapter readNoteAdapter;
    /**
     * Remembers which button started the capture, because the choice is only read later inside the
     * asynchronous save callback.
     */
    private boolean isShare = false;

    /**
     * Mode 0 launch; content is the excerpt to preselect among the book's notes.
     */
    public static void start(Context context, long bookId, String content) {
        Intent intent = new Intent(context, ShareBookNoteToDouYinActivity.class);
        intent.putExtra(FROM, 0);
        intent.putExtra(BOOK_ID, bookId);
        intent.putExtra(CONTENT, content);
        context.startActivity(intent);
    }

    /**
     * Mode 1 launch; the digest travels as a Serializable extra and is read with
     * getSerializableExtra.
     */
    public static void start(Context context, BookDigest bookDigest) {
        Intent intent = new Intent(context, ShareBookNoteToDouYinActivity.class);
        intent.putExtra(FROM, 1);
        intent.putExtra(BOOK_DIGEST, bookDigest);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        bookName = (TextView) findViewById(R.id.share_bookName);
        bookPhoto = (ImageView) findViewById(R.id.share_bookPhoto);
        cancle = (TextView) findViewById(R.id.share_cancle);
        share = (TextView) findViewById(R.id.share_share);
    }

    @Override
    public void initEvent() {
        tvShareContent = findViewById(R.id.tv_share_content);
        ivBg = findViewById(R.id.riv_bg);
        rvReadNote = findViewById(R.id.rv_read_note);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#f0f4f6"));
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        Intent intent = getIntent();
        from = intent.getIntExtra(FROM, 0);
        // A missing book id reads as -1, which skips the book lookup and header setup, yet the
        // note list is still built with that id.
        if (from == 0) {
            long bookId = intent.getLongExtra(BOOK_ID, -1);
            if (bookId != -1) {
                bookInfoBean = BookDBUtils.getInstants().queryBookDetail(bookId);
                content = intent.getStringExtra(CONTENT);
                Glide.with(activity)
                        .load(bookInfoBean.getCoverUrl())
                        .centerCrop()
                        .dontAnimate()
                        .into(bookPhoto);
                if (!TextUtils.isEmpty(bookInfoBean.getBookName())) {
                    // Wraps the title in Chinese book-title marks, for example 《Walden》; an empty
                    // name clears the label instead of showing bare marks.
                    bookName.setText("《" + bookInfoBean.getBookName() + "》");
                } else {
                    bookName.setText("");
                }
                if (!TextUtils.isEmpty(content)) {
                    tvShareContent.setText(content);
                }
            }
            // Runs after content is assigned, so the list can preselect the note whose excerpt
            // matches it.
            initRvRecordNote(bookId);
        } else if (from == 1) {
            bookDigest = (BookDigest) getIntent().getSerializableExtra(BOOK_DIGEST);
            if (bookDigest != null) {
                bookName.setText("《" + bookDigest.bookName + "》");
                tvShareContent.setText(bookDigest.digestContent);
            }
            // Digest mode leaves cRecordNoteBean null, so savePic keeps the digest text on the
            // card unchanged.
            rvReadNote.setVisibility(View.GONE);
        }
        // Picks the first background; the iv_bg_change button rolls a new one through the same
        // method.
        changeBgImage();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Asks for the save-photo permission first. On grant it clears mUri so only the new capture is
     * shared and stores the flag in the field. It also shows the loading dialog, which the save
     * callback hides.
     */
    private void shareOrSave(boolean isShare) {
        PermissionUtils.grandSavePhotoPermission(activity, new PermissionUtils.OnPermissionGrandListener() {
            @Override
            public void success() {
                mUri = new ArrayList<>();
                ShareBookNoteToDouYinActivity.this.isShare = isShare;
                LoadingDialog.showDialog(ShareBookNoteToDouYinActivity.this);
                savePic(cRecordNoteBean);
            }

            @Override
            public void fail() {
                ToastUtil.showShort(activity, "授权失败");
            }
        });
    }

    /**
     * Chooses the note shown on the card: the first note whose excerpt equals content exactly,
     * otherwise the first note. For excerpts [A, B, C] and content B, checkPostion becomes 1; with
     * no match it stays 0, matching the beans.get(0) fallback. With no notes nothing is selected
     * and the intent's text stays on the card.
     */
    private void initRvRecordNote(long bookId) {
        List<RecordNoteBean> beans = new ArrayList<>();
        beans.addAll(RecordNoteBeanDbManager.getInstance().getNoteListBean(bookId));
        int checkPostion = 0;
        if (!TextUtils.isEmpty(content)) {
            for (int i = 0; i < beans.size(); i++) {
                RecordNoteBean recordNoteBean = beans.get(i);
                if (recordNoteBean.getExcerpt().equals(content)) {
                    checkPostion = i;
                    cRecordNoteBean = recordNoteBean;
                    tvShareContent.setText(recordNoteBean.getExcerpt());
                    break;
                }
            }
        }
        if (cRecordNoteBean == null && beans.size() > 0) {
            cRecordNoteBean = beans.get(0);
            tvShareContent.setText(cRecordNoteBean.getExcerpt());
        }
        readNoteItems = new Items(beans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvReadNote.setLayoutManager(linearLayoutManager);
        rvReadNote.addItemDecoration(new HorListSpacingItemDecoration(DensityUtils.dp2px(activity, 2)));
        readNoteAdapter = new MultiTypeAdapter(readNoteItems);
        // The provider receives the starting checked position. A later selection replaces the
        // current note and card text, then rebinds every item in the list.
        BookNotePageProvider bookNotePageProvider = new BookNotePageProvider(checkPostion);
        bookNotePageProvider.setOnItemSelectLisener(new BookNotePageProvider.OnItemSelectLisener() {
            @Override
            public void onSelect(int position, RecordNoteBean recordNoteBean) {
                cRecordNoteBean = recordNoteBean;
                tvShareContent.setText(recordNoteBean.getExcerpt());
                readNoteAdapter.notifyDataSetChanged();
            }
        });
        readNoteAdapter.register(RecordNoteBean.class, bookNotePageProvider);
        rvReadNote.setAdapter(readNoteAdapter);
    }

    /**
     * nextInt(length) yields an index from 0 to length - 1, for example 0..4 for five paths, so
     * the same image can come up again; IMAGE_PATHS must be non-empty, since nextInt(0) throws.
     */
    private void changeBgImage() {
        int length = Constant.IMAGE_PATHS.length;
        Random random = new Random();
        int index = random.nextInt(length);
        String imagePath = Constant.IMAGE_PATHS[index];
        Glide.with(activity)
                .load(imagePath)
                .centerCrop()
                .placeholder(ivBg.getDrawable())
                .dontAnimate()
                .into(ivBg);
    }

    /**
     * Puts the selected note's excerpt back on the card, then captures the share_qmui_card view.
     * The capture is posted 300 ms later rather than run at once, so the card is drawn after that
     * text change.
     */
    private void savePic(RecordNoteBean recordNoteBean) {
        if (recordNoteBean != null) {
            tvShareContent.setText(recordNoteBean.getExcerpt());
        }
        View shareContainerView = findViewById(R.id.share_qmui_card);
        UiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewCapture.with(shareContainerView)
                        .asJPG()
                        .setOnSaveResultListener(new CaptureManager.OnSaveResultListener() {
                            @Override
                            public void onSaveResult(boolean isSuccess, String filePath, Uri fileUri) {
                                // A failed save adds no path, but the dialog is still hidden and
                                // the chosen branch still runs.
                                if (isSuccess) {
                                    mUri.add(filePath);
                                }
                                LoadingDialog.hintDialog();
                                // Reads the field set in shareOrSave, since this callback fires
                                // after that method has returned.
                                if (ShareBookNoteToDouYinActivity.this.isShare) {
                                    shareToDouYin();
                                } else {
                                    //显示分享到微信 分享朋友圈 保存到本地
                                    ShareChooseDialogManager.showChooseDialog(activity, fileUri, filePath);
                                }
                            }
                        })
                        .save();
            }
        }, 300);
    }

    /**
     * Builds a DouYin Share.Request whose image object points at the captured paths in mUri and
     * whose hashtags are a fixed app tag plus the book's name.
     */
    private void shareToDouYin() {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        Share.Request request2 = new Share.Request();
        ImageObject imageObject = new ImageObject();
        imageObject.mImagePaths = mUri;
        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = imageObject;
        request2.mMediaContent = mediaContent;
        ArrayList<String> tagList = new ArrayList<>();
        tagList.add("读书笔记APP");
        // bookInfoBean is assigned only when the activity was started with a valid bookId; digest
        // mode tags the digest's book.
        if (bookInfoBean != null) {
            tagList.add(bookInfoBean.getBookName());
        } else if (bookDigest != null) {
            tagList.add(bookDigest.bookName);
        }
        request2.mHashTagList = tagList;
        douYinOpenApi.share(request2);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_share_book_note_to_douyin;
    }
}
