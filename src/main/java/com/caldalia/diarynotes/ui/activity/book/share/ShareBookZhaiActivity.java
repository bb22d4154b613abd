/*
 * Builds a share card for a book excerpt or a book recommendation and turns it into a JPG image
 * handed to a share chooser. Each start overload puts an integer mode in the Intent along with
 * that mode's payload. initEvent reads the mode once into the from field and fills the cover,
 * title, author, text and user header from the payload, the local book database or the inherited
 * login fields. The share button first passes a storage permission check. share() then may send a
 * request to the server, and separately captures the card view after a short delay.
 */
package com.caldalia.diarynotes.ui.activity.book.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookDigest;
import com.caldalia.diarynotes.bean.book.recommend.RecommendBean;
import com.caldalia.diarynotes.bean.user.UserInfos;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.net.BookHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.PermissionUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.viewcapture.CaptureManager;
import com.caldalia.diarynotes.utils.viewcapture.ViewCapture;
import com.caldalia.diarynotes.utils.wxshare.ShareChooseDialogManager;
import com.caldalia.module.login.UiHandler;
import com.caldalia.module.login.user.UserInfo;

/**
 * 书摘、书籍推荐分享
 */
public class ShareBookZhaiActivity extends BaseActivity {
    private static final String RECOMMEND_BEAN = "RecommendBean";
    private static final String BOOK_ID = "bookId";
    private static final String CONTENT = "content";
    private static final String FROM = "from";
    private static final String BOOK_DIGEST = "bookDigest";
    private static final String EXCERPT = "excerpt";
    /**
     * Passed as the request tag to every BookHttp call in share().
     */
    private final String TAG = ShareBookZhaiActivity.class.getSimpleName();
    /**
     * 0：本地书摘
     * 1：查看热门书摘
     * 2：书籍推荐
     */
    private int from;

    /**
     * Only loaded in mode 0, from the local database, and read again by share() for the ISBN,
     * name, author and cover sent to the server.
     */
    private BookInfoBean bookInfoBean;
    /**
     * The text sent to the server in mode 0. In mode 2 it holds the book name and in mode 1 the
     * digest text.
     */
    private String content;
    private UserInfos userInfoBean;
    private BookDigest bookDigest;
    TextView tvUserName;
    ImageView userImage;
    ConstraintLayout recommendClInfo;
    TextView share;
    ImageView bookPhoto;
    TextView cancle;
    TextView bookName;
    TextView bookAuthor;
    private CheckBox cbBookFriend;
    private TextView tvShareContent;
    private View llBookFriend;
    private TextView tvUserShareTip;

    @Override
    public void initView() {
        tvUserName = findViewById(R.id.userName);
        userImage = findViewById(R.id.userImage);
        recommendClInfo = findViewById(R.id.recommend_cl_info_paper);
        share = findViewById(R.id.share_share);
        bookPhoto = findViewById(R.id.share_bookPhoto);
        cancle = findViewById(R.id.share_cancle);
        bookName = findViewById(R.id.share_bookName);
        bookAuthor = findViewById(R.id.share_bookAuthor);
    }

    /**
     * Mode 2 (recommendation): the whole RecommendBean travels as a Serializable extra.
     */
    public static void start(Context mContext, RecommendBean bean) {
        Intent intent = new Intent(mContext, ShareBookZhaiActivity.class);
        intent.putExtra(FROM, 2);
        intent.putExtra(RECOMMEND_BEAN, bean);
        mContext.startActivity(intent);
    }

    /**
     * Mode 0 (local excerpt): only the book id and text are read back in initEvent, and the book
     * details are looked up locally by that id.
     */
    public static void start(Context mContext, long bookId, String content, String excerpt) {
        Intent intent = new Intent(mContext, ShareBookZhaiActivity.class);
        intent.putExtra(FROM, 0);
        intent.putExtra(BOOK_ID, bookId);
        intent.putExtra(CONTENT, content);
        intent.putExtra(EXCERPT, excerpt);
        mContext.startActivity(intent);
    }

    /**
     * Mode 1 (hot excerpt): the BookDigest travels as a Serializable extra and supplies both the
     * book fields and the user shown.
     */
    public static void start(Context mContext, BookDigest digest) {
        Intent intent = new Intent(mContext, ShareBookZhaiActivity.class);
        intent.putExtra(FROM, 1);
        intent.putExtra(BOOK_DIGEST, digest);
        mContext.startActivity(intent);
    }

    @Override
    public void initEvent() {
        tvShareContent = findViewById(R.id.tv_share_content);
        tvUserShareTip = findViewById(R.id.userShareTip);
        llBookFriend = findViewById(R.id.ll_book_friend);
        cbBookFriend = findViewById(R.id.cb_book_friend);

        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#f0f4f6"));
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        Intent intent = getIntent();
        // A missing mode extra defaults to 0, so the local-excerpt branch runs.
        from = intent.getIntExtra(FROM, 0);
        if (from == 2) {
            RecommendBean recommendBean = (RecommendBean) intent.getSerializableExtra(RECOMMEND_BEAN);
            tvUserShareTip.setText("推荐了一本书");
            //书籍图像
            Glide.with(this).load(recommendBean.getBookImage()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    bookPhoto.setImageDrawable(resource);
                }
            });

            //书名
            content = recommendBean.getBookName();
            bookName.setText(recommendBean.getBookName());
            bookAuthor.setText(recommendBean.getBookAuthor());

            recommendClInfo.setVisibility(View.VISIBLE);
            //右边书摘
            tvShareContent.setText(recommendBean.getRecommendWord());
            //头像
            UserInfo userInfo = recommendBean.getUserInfo();
            if (userInfo != null) {
                // The avatar is cropped to a circle using the default-head drawable. Name and
                // avatar are left untouched when the recommendation has no user.
                Glide.with(activity).load(userInfo.getAvatar()).apply(MainApplication.getOptionsCircle(R.drawable.ic_mine_head_no_entered)).into(userImage);
                tvUserName.setText(userInfo.getNickName());
            }
            llBookFriend.setVisibility(View.GONE);
        } else if (from == 0) {
            // -1 marks a missing id: the database lookup is skipped and the cover, title and
            // author keep their layout defaults.
            long bookId = intent.getLongExtra(BOOK_ID, -1);
            content = intent.getStringExtra(CONTENT);
            if (bookId != -1) {
                bookInfoBean = BookDBUtils.getInstants().queryBookDetail(bookId);
                //书籍图像
                Glide.with(this).load(bookInfoBean.getCoverUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bookPhoto.setImageDrawable(resource);
                    }
                });

                //书名
                if (!TextUtils.isEmpty(bookInfoBean.getAuthor()))
                    bookAuthor.setText(bookInfoBean.getAuthor());
                else
                    bookAuthor.setText("");
                if (!TextUtils.isEmpty(bookInfoBean.getBookName()))
                    bookName.setText(bookInfoBean.getBookName());
                else
                    bookName.setText("");
            }

            //右边内容
            if (TextUtils.isEmpty(content)) {
                tvShareContent.setVisibility(View.GONE);
            } else {
                tvShareContent.setText(content);
            }

            // getSP() is called before the inherited userid, userHead, userName, vipType and
            // vipState fields are read below.
            getSP();
            // The login-prompt name is only a starting value, and both branches below overwrite
            // it.
            userInfoBean = new UserInfos("点我登录", "");
            if (!TextUtils.isEmpty(userid)) {
                userInfoBean.userImgUrl = userHead;
                userInfoBean.userName = userName;
                // VIP needs both values non-zero. For example, vipType 1 with vipState 0 gives
                // false.
                if (vipType != 0 &&
                        vipState != 0)
                    userInfoBean.isVip = true;
                else
                    userInfoBean.isVip = false;
                recommendClInfo.setVisibility(View.VISIBLE);
                // Caching is turned off for this avatar, so each load fetches userHead again
                // instead of reusing a stored image.
                Glide.with(activity).load(userInfoBean.userImgUrl)
                        .apply(MainApplication.getOptionsCircle(R.drawable.ic_mine_head_no_entered))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(userImage);
                tvUserName.setText(userInfoBean.userName);

                // For the fixed app account name, the app logo replaces the avatar, the tagline
                // replaces the tip, and the separate logo and app name views are hidden. This
                // keeps the brand from appearing twice.
                if (userInfoBean.userName.equals("读书笔记APP")) {
                    Glide.with(activity).load(R.mipmap.app_logo).apply(MainApplication.getOptionsCircle(R.drawable.ic_mine_head_no_entered)).into(userImage);
                    tvUserShareTip.setText("3秒拍照取字，记录读书笔记");
                    findViewById(R.id.share_logo).setVisibility(View.INVISIBLE);
                    findViewById(R.id.share_app_name).setVisibility(View.INVISIBLE);
                }
            } else {
                userInfoBean.userImgUrl = "";
                userInfoBean.userName = "";
                userInfoBean.isVip = false;
                recommendClInfo.setVisibility(View.GONE);
            }
            llBookFriend.setVisibility(View.GONE);
        } else if (from == 1) {
            llBookFriend.setVisibility(View.GONE);
            // A null digest leaves every view at its layout default, but the card can still be
            // captured and shared.
            bookDigest = (BookDigest) getIntent().getSerializableExtra(BOOK_DIGEST);
            if (bookDigest != null) {
                //书籍图像
                Glide.with(this).load(bookDigest.bookImage).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bookPhoto.setImageDrawable(resource);
                    }
                });
                //书名
                content = bookDigest.digestContent;
                bookName.setText(bookDigest.bookName);
                bookAuthor.setText(bookDigest.bookAuthor);

                recommendClInfo.setVisibility(View.VISIBLE);
                //右边书摘
                tvShareContent.setText(bookDigest.digestContent);
                //头像
                UserInfo userInfo = bookDigest.userInfo;
                if (userInfo != null) {
                    Glide.with(activity).load(userInfo.getAvatar()).apply(MainApplication.getOptionsCircle(R.drawable.ic_mine_head_no_entered)).into(userImage);
                    tvUserName.setText(userInfo.getNickName());
                }
            }
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0x1000 must match the check in onRequestPermissionsResult. When
                // permission is missing, share() runs from that callback instead of here.
                if (PermissionUtils.checkPermissionArray(ShareBookZhaiActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0x1000)) {

                    share();

                }
            }
        });
        // Only the recommendation mode (2) keeps the extra share icon visible.
        if (from == 0 || from == 1) {
            findViewById(R.id.iv_douyin).setVisibility(View.GONE);
        }
    }

    /**
     * 分享到书摘圈或者分享卡片
     */
    private void share() {
        // The dialog shown here is only hidden inside the capture callback below.
        LoadingDialog.showDialog(this);
        // Posting to the excerpt circle needs mode 0 and the checkbox ticked. It runs alongside
        // the image capture and does not block it. The toast reports either success or the
        // server's message.
        if (from == 0 && cbBookFriend.isChecked()) {
            BookHttp.getInstance().shareBookDigest(activity, content, bookInfoBean.getIsbn(), bookInfoBean.getBookName(), bookInfoBean.getAuthor(), bookInfoBean.getCoverUrl(), TAG, new NetManage.OnRequestCallBack() {
                @Override
                public void onSuccess(String result) {
                    showToast("分享到书摘圈成功，审核通过后将在书摘圈展示~");
                }

                @Override
                public void onError(String code, String message) {
                    showToast(message);
                }
            });
        }

        if (from == 1 && bookDigest != null) {
            // Reports the share of a hot excerpt with type 1 and the digest id. Both callbacks do
            // nothing, so the outcome has no effect on the capture.
            BookHttp.getInstance().queryShareInfo(activity, 1, String.valueOf(bookDigest.id), TAG, new NetManage.OnRequestCallBack() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(String code, String message) {
                }
            });
        }

        // The capture runs 300 ms later on the UI handler and does not wait for either request
        // above.
        UiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Renders the card view to a JPG file. The chooser opens only on success, but the
                // loading dialog is hidden in every case.
                ViewCapture.with((View) findViewById(R.id.share_qmui_card)).asJPG().setOnSaveResultListener(new CaptureManager.OnSaveResultListener() {
                    @Override
                    public void onSaveResult(boolean isSuccess, String absolutePath, Uri uri) {
                        if (isSuccess) {
                            ShareChooseDialogManager.showChooseDialog(activity, uri, absolutePath);
                        }
                        LoadingDialog.hintDialog();
                    }
                }).save();
            }
        }, 300);
    }

    @Override
    public int getContentLayout() {
        // The layout that holds every view id looked up in initView and initEvent.
        return R.layout.activity_share_zhai;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0x1000) {
            // Only the first result, the read permission, is checked before sharing. A denial or
            // an empty result does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                share();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
