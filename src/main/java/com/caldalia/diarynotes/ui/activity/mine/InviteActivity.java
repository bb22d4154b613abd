/*
 * Runs the invite screen, which loads the user's invite data from the server and shows their own
 * code, counts and a list of items they can claim. It lets the user enter a friend's code once,
 * through a dialog. It can also draw their code onto a share picture and open a share chooser for
 * it. After initView binds the views, initEvent builds the adapter and dialog and then asks the
 * server, and refreshView fills the shared state (beanData, isFillCode, items) from the reply. The
 * share path draws and saves the image on an IO thread, then shares it on the main thread.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.user.InviteBean;
import com.caldalia.diarynotes.bean.user.InviteListBean;
import com.caldalia.diarynotes.net.UserHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.view.dialog.InviteFriendDialog;
import com.caldalia.module.login.ToastUtil;
import com.caldalia.module.login.user.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Layout comes from getContentLayout, and the base class calls initView before initEvent, since
 * initEvent uses the views bound there.
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener{

    private final String TAG = "InviteActivity";

    TextView mTitleNameTv;
    TextView inviteCodeTv;
    RecyclerView recyclerView;
    TextView tvGetVIP;
    TextView inviteMsgTv;
    private MultiTypeAdapter adapter;
    private InviteBean beanData;
    /**
     * Backing list for the adapter; refreshView clears and refills it with the server's item list.
     */
    private Items items = new Items();
    private InviteFriendDialog inviteFriendDialog;
    /**
     * True once the server flag is 1 or a code was activated here; while true, the enter-code
     * dialog is blocked.
     */
    private boolean isFillCode = false;
    /**
     * Held so onDestroy can cancel a share image job that is still running.
     */
    private Disposable shareDisposable;

    @Override
    public void initView() {
        mTitleNameTv = findViewById(R.id.title_name_tv);
        inviteCodeTv = findViewById(R.id.inviteCodeTv);
        inviteMsgTv = findViewById(R.id.inviteMsgTv);
        tvGetVIP = findViewById(R.id.tvGetVIP);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.backRl).setOnClickListener(this);
        findViewById(R.id.inviteMineCodeBtn).setOnClickListener(this);
        findViewById(R.id.inviteRl).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One guard covers all three buttons, so a quick second tap on any of them is dropped.
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        if(view.getId() == R.id.backRl){
            finish();
        }else if(view.getId() == R.id.inviteRl){
            if(isFillCode){
                toast("已填过邀请码");
                return;
            }
            // The dialog is made in initEvent, so the null check covers a tap that comes before
            // that.
            if(null != inviteFriendDialog){
                inviteFriendDialog.show();
            }

        }else if(view.getId() == R.id.inviteMineCodeBtn){
            // The loading dialog stays up until onError or onComplete hides it.
            LoadingDialog.showDialog(this);
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) {
                    // Runs on the IO scheduler, so decoding, drawing and JPEG writing stay off the
                    // main thread; it reads beanData filled by getInviteCode.
                    Bitmap bitmap = drawText2Bitmap(beanData.getInviteCode());
                    // A fixed name in the external cache dir, so each share overwrites the last
                    // image.
                    String path = getExternalCacheDir() + "/share_invite.jpg";
                    saveBitmap(bitmap,path);
                    // The path is emitted even if saving failed; sharePic checks that the file
                    // exists and shares nothing if it does not.
                    emitter.onNext(path);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            shareDisposable = d;
                        }

                        @Override
                        public void onNext(String s) {
                            // Delivered on the main thread by observeOn, as starting the chooser
                            // activity needs.
                            sharePic(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingDialog.hintDialog();
                            toast("分享失败");
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows onNext, so the dialog is hidden after the chooser
                            // is started.
                            LoadingDialog.hintDialog();
                        }
                    });

        }
    }

    @Override
    public void initEvent() {

        // 修改状态栏颜色
        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.color_f3d2c2));
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusTextColor(true,this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);

        // Each ItemListBean row shows its name and description, and its button claims that row's
        // item by id.
        adapter.register(InviteBean.ItemListBean.class,
                new CommonBinder<InviteBean.ItemListBean>(R.layout.item_invite_friend_exchange) {
                    @Override
                    public void convert(RecyclerViewHolder holder, final InviteBean.ItemListBean item) {
                        holder.itemView.getContext();
                        TextView titleTv = holder.getView(R.id.titleOneTv);
                        TextView numTv = holder.getView(R.id.numOneTv);
                        Button exchangeBtn = holder.getView(R.id.inviteMineCodeBtn);
                        titleTv.setText(item.getItemName());
                        numTv.setText(item.getItemDesc());
                        exchangeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exchangeItemByInviteNum(item.getItemId());
                            }
                        });
                    }
                });
        recyclerView.setAdapter(adapter);
        mTitleNameTv.setText("免费领取会员");

        // The dialog hands the entered code to activeInviteCode.
        inviteFriendDialog = new InviteFriendDialog(this, new InviteFriendDialog.OnClickListener() {
            @Override
            public void onClick(String inviteCode) {
                activeInviteCode(inviteCode);
            }
        });


        // Called last so the adapter and views exist before refreshView can run on the reply.
        getInviteCode();
    }

    private void getInviteCode() {
        UserHttp.getInstance().queryMyInviteCode(this, TAG, false, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String code, String msg) {
                ToastUtil.showLong(InviteActivity.this, msg);
            }

            @Override
            public void onSuccess(String json) {
                // A reply that fails to parse or has no data leaves the screen unchanged.
                InviteListBean inviteBeanData = GsonUtil.GsonToBean(json, InviteListBean.class);
                if(inviteBeanData == null || inviteBeanData.getData() == null){
                    return;
                }
                beanData = inviteBeanData.getData();
                if(null != beanData){
                    refreshView(beanData);
                }

            }
        });
    }

    private void refreshView(InviteBean inviteBeanData) {
        // A fillInviteCode of 1 means the user has already entered a friend's code; any other
        // value means not yet.
        isFillCode = inviteBeanData.getFillInviteCode() == 1;
        inviteCodeTv.setText(inviteBeanData.getInviteCode());
        tvGetVIP.setText(inviteBeanData.getFillInviteCode() == 1? "已填写" : "马上填写");
        // The string resource takes three arguments, invited, exchanged and remaining counts, each
        // turned into a string by concatenation.
        inviteMsgTv.setText(getString(R.string.invite_friend,
                "" + inviteBeanData.getInviteNum(),
                "" + inviteBeanData.getExchangeNum(),
                "" + inviteBeanData.getRemainNum()));
        // Replaces the whole list rather than merging, then redraws every row.
        items.clear();
        items.addAll(inviteBeanData.getItemList());
        adapter.notifyDataSetChanged();
    }

    private void exchangeItemByInviteNum(int itemId) {
        // On success the UserInfo event is posted so other screens reload the user; this screen's
        // counts are not re-queried.
        UserHttp.getInstance().exchangeItemByInviteNum(this, itemId, TAG, true, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String code, String msg) {
                ToastUtil.showLong(InviteActivity.this, msg);
            }

            @Override
            public void onSuccess(String json) {
                toast("领取成功");
                //刷新用户信息
                EventBus.getDefault().post(new UserInfo());

            }
        });
    }

    /**
     * 绑定邀请码
     */
    private void activeInviteCode(String inviteCode){
        UserHttp.getInstance().activeInviteCode(this, inviteCode, TAG, true, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String code, String msg) {
                ToastUtil.showLong(InviteActivity.this, msg);
            }

            @Override
            public void onSuccess(String json) {
                // Updates local state and label directly instead of fetching the invite data
                // again.
                isFillCode = true;
                tvGetVIP.setText("已填写");
                toast("领取成功");
                //刷新用户信息
                EventBus.getDefault().post(new UserInfo());
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite;
    }

    @Override
    public void onDestroy() {
        // Disposing stops onComplete from arriving, so the loading dialog is hidden here instead.
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
            LoadingDialog.hintDialog();
        }
        super.onDestroy();
    }

    /**
     * 保存方法
     */
    private void saveBitmap(Bitmap bm, String picPath) {
        // Writes only when external storage is mounted; otherwise it just logs and no file is
        // created.
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File picFile = null;
            try {
                picFile = new File(picPath);
                // Missing parent folders are made before the empty file is created.
                if (!picFile.exists()) {
                    picFile.getParentFile().mkdirs();
                    picFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(picFile);
                try {
                    // JPEG at quality 100; the finally block closes the stream even if compress or
                    // flush throws.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e("tag", "saveBitmap: " + e.getMessage());
                // On an IOException the partly written file is deleted, so sharePic later finds no
                // file.
                if (picFile != null) {
                    picFile.delete();
                }
                return;
            }
            Log.i("tag", "saveBitmap success: " + picFile.getAbsolutePath());

        } else {
            Log.e("tag", "saveBitmap failure : sdcard not mounted");
        }
    }

    private boolean sharePic(String imgPath) {

        File file = new File(imgPath);
        if (!file.exists()) {
            return false;
        }

        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws.
        Uri imageUri = FileProvider.getUriForFile(activity, "com.caldalia.diarynotes.fileprovider", file);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
// 设置权限
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FLAG_GRANT_READ_URI_PERMISSION, added just above, lets the receiving app read the
        // content URI for this share only.
        shareIntent.setType("image/jpeg"); // 分享图片

// 设置分享选择器
        Intent intent = Intent.createChooser(shareIntent, this.getString(R.string.share_title));
        // NEW_TASK is set on the chooser intent, not on the inner send intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can handle the send intent, no chooser opens, yet the method still returns
        // true.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        return true;

    }

    /**
     * 生成图片
     */
    public Bitmap drawText2Bitmap(String text) {
        try {
            // Get bitmap width / height
            Resources resources = getResources();
            // Decoded resource bitmaps are immutable, so a mutable copy is made for the Canvas; a
            // null config falls back to ARGB_8888.
            Bitmap bg = BitmapFactory.decodeResource(resources, R.drawable.invite_bg);
            int bgHeight = bg.getHeight();
            int bgWidth = bg.getWidth();
            Bitmap cc = bg.copy(bg.getConfig() != null ? bg.getConfig() : Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(cc);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(Typeface.DEFAULT_BOLD);  //字体
            paint.setFakeBoldText(true);  //是否粗体
            paint.setColor(Color.rgb(250, 58, 58));
            // Text size is a fixed 400 px, not scaled to the background size.
            paint.setTextSize(400);
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);  //阴影

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);

            // draw text at a fixed relative position on the background
            int x = (int) (bgWidth * 0.44);
            // Position is a share of the background size, and y is the text baseline; for a
            // 1000x2000 background the text starts at x=440 with its baseline at y=1460.
            int y = (int) (bgHeight * 0.73);

            canvas.drawText(text, x, y, paint);

            Bitmap iconBitmap = BitmapFactory.decodeResource(resources, R.drawable.book_share_logo);

            Matrix matrix = new Matrix();
            // Halves the logo in both sizes; a 200x100 logo becomes 100x50 before it is drawn.
            matrix.postScale(0.5f, 0.5f);

            iconBitmap = Bitmap.createBitmap(iconBitmap, 0, 0, iconBitmap.getWidth(), iconBitmap.getHeight(), matrix, true);
            // The left and top edges of the logo sit at 15% of the width and 82% of the height; on
            // a 1000x2000 background that is (150, 1640).
            canvas.drawBitmap(iconBitmap, (int) (bgWidth * 0.15), (int) (bgHeight * 0.82), null);

            return cc;
        } catch (Exception e) {
            return null;
        }
    }

}
