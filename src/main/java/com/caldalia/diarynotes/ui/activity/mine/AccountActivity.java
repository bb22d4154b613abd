/*
 * Lets the user edit their nickname, avatar and sex and then save them together. initEvent fills
 * the screen from SharedPreferences through SPUtils. The name and avatar rows open
 * SettingNameActivity and SettingHeadActivity for a result, and onActivityResult copies the
 * returned values into the views and curHearUrl. Sex is picked in a bottom popup and kept only in
 * the sex field until Save sends everything to UserHttp.updateUserInfo. On success the values are
 * written back to SPUtils, other screens are notified through EventBus, and the activity closes.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.net.UserHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;
import com.caldalia.diarynotes.view.popup.BottomRecPopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for OkGo requests started here; onDestroy cancels them.
     */
    private static final String TAG = "AccountActivity";

    FrameLayout righFrameLayout;
    TextView rightTv;
    TextView titleTv;
    TextView nameTv;
    TextView mSexTv;
    TextView idTv;
    ImageView headIv;
    private ArrayList<ArrayList<String>> optionsCStrItems = new ArrayList<>();
    /**
     * 1 means male and any other value female; it is sent as M or F and shown as 男 or 女.
     */
    private int sex = 0;
    /**
     * Avatar URL that Save sends. It starts from the stored userHead and is replaced by a result
     * from SettingHeadActivity.
     */
    private String curHearUrl = "";

    @Override
    public void initView() {
        righFrameLayout = (FrameLayout) findViewById(R.id.right_text_fl);
        rightTv = (TextView) findViewById(R.id.right_text_tv);
        titleTv = (TextView) findViewById(R.id.titleTv);
        nameTv = (TextView) findViewById(R.id.nameTv);
        mSexTv = (TextView) findViewById(R.id.sex_tv);
        idTv = (TextView) findViewById(R.id.idTv);
        headIv = (ImageView) findViewById(R.id.headIv);

        findViewById(R.id.accountSettingLl).setOnClickListener(this);
        findViewById(R.id.backRl).setOnClickListener(this);
        findViewById(R.id.id_ll).setOnClickListener(this);
        findViewById(R.id.right_text_fl).setOnClickListener(this);
        findViewById(R.id.headLl).setOnClickListener(this);
        findViewById(R.id.nameLl).setOnClickListener(this);
        findViewById(R.id.sex_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.right_text_fl) {
            // The name is read from nameTv at the moment of saving, so edits from
            // SettingNameActivity are included. Nothing is stored locally unless the server call
            // succeeds.
            UserHttp.getInstance().updateUserInfo(this, curHearUrl, nameTv.getText().toString(), sex == 1 ? "M" : "F", TAG, false, new NetManage.OnRequestCallBack() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    ToastUtils.showLongToast(AccountActivity.this, errorMessage);
                }

                @Override
                public void onSuccess(String response) {
                    ToastUtils.showLongToast(AccountActivity.this, "保存成功");
                    // Writes the saved values under the same keys initEvent reads. It then posts
                    // the string 刷新用户信息 so EventBus subscribers can reload user info before this
                    // screen finishes.
                    SPUtils.put(activity, "userName", nameTv.getText().toString());
                    SPUtils.put(activity, "userHead", curHearUrl);
                    SPUtils.put(activity, "sex", sex);
                    EventBus.getDefault().post("刷新用户信息");
                    finish();
                }
            });
        } else if (id == R.id.accountSettingLl) {
            // Request codes are 0 for the bind screen, whose result is not handled, 1 for the name
            // and 2 for the avatar; onActivityResult matches them.
            startActivityForResult(new Intent(this, AccountBindActivity.class), 0);
        } else if (id == R.id.backRl) {
            onBackPressed();
        } else if (id == R.id.headLl) {
            startActivityForResult(new Intent(this, SettingHeadActivity.class), 2);
        } else if (id == R.id.id_ll) {
            // Copies the id exactly as displayed, including any appended date digits.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("user id", idTv.getText().toString());
            cm.setPrimaryClip(mClipData);
            ToastUtils.showLongToast(activity, "ID 已复制到粘贴板");
        } else if (id == R.id.nameLl) {
            Intent intent = new Intent(this, SettingNameActivity.class);
            intent.putExtra("name", nameTv.getText().toString());
            startActivityForResult(intent, 1);
        } else if (id == R.id.sex_ll) {
            showSelectSexDialog();
        }
    }


    @Override
    public void initEvent() {
        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);//状态栏颜色
        StatusBarUtil.StatusBarLightMode(this);//浅色状态栏（文字颜色深）
        StatusBarUtil.setStatusTextColor(true, this);//设置状态栏的文字颜色
        righFrameLayout.setVisibility(View.VISIBLE);
        rightTv.setText("保存");
        rightTv.setTextColor(ContextCompat.getColor(this, R.color.color_black));

        titleTv.setText("账号设置");

        //得到用户信息
        getSP();
        // joinDate and userid are not declared in this class; they are read after getSP(). For a
        // joinDate longer than ten characters and shaped yyyy-MM-dd..., substring(2, 10) gives
        // yy-MM-dd, and splitting on - makes the id read as userid followed by yyMMdd. This needs
        // two hyphens in that range. An empty or shorter date shows userid alone.
        if (!StringUtil.isEmptyNull(joinDate) && joinDate.length() > 10) {
            String[] substring = joinDate.substring(2, 10).split("-");
            idTv.setText(userid + substring[0] + substring[1] + substring[2]);
        } else {
            idTv.setText(userid);
        }
        nameTv.setText((String) SPUtils.get(this, "userName", ""));
        curHearUrl = (String) SPUtils.get(this, "userHead", "");
        // Both Glide caches are bypassed, so the avatar at this URL is downloaded again rather
        // than served from an earlier copy. ic_mine_head_no_entered is passed to the circle
        // options.
        Glide
                .with(this)
                .load(curHearUrl)//地址
                .apply(MainApplication.getOptionsCircle(R.drawable.ic_mine_head_no_entered))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(headIv);
        // SPUtils.get returns an Object. If the stored value is not an Integer, the cast fails,
        // the exception is printed, and sex keeps its previous value, which is 0 on first display.
        try {
            sex = (int) SPUtils.get(this, "sex", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSexTv.setText(sex == 1 ? "男" : "女");
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_account;
    }

    /**
     * dialog 显示
     */
    private void showSelectSexDialog() {
        // The popup is anchored to titleTv. List position 0 (男) maps to sex 1 and position 1 (女)
        // maps to 0, and the popup closes after any pick.
        BottomRecPopupWindow bottomRecPopupWindow = new BottomRecPopupWindow(this, "设置性别");
        ArrayList<String> datas = new ArrayList<>();
        datas.add("男");
        datas.add("女");
        bottomRecPopupWindow.setDatas(datas);
        bottomRecPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (pos == 0) {
                    updateUserInfoToSex(1);
                } else if (pos == 1) {
                    updateUserInfoToSex(0);
                }
                bottomRecPopupWindow.dismiss();
            }
        });
        bottomRecPopupWindow.showPopupWindow(this, titleTv);
    }

    /**
     * 更新当前选择的性别
     *
     * @param sexPic 1 为男，其他为女
     */
    private void updateUserInfoToSex(int sexPic) {
        // Only updates the field and the label; the choice is lost unless Save is pressed.
        sex = sexPic;
        mSexTv.setText(sex == 1 ? "男" : "女");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null or empty extras leave the current name and avatar unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                //更新昵称
                if (data != null) {
                    String name = data.getStringExtra("name");
                    if (!TextUtils.isEmpty(name)) {
                        nameTv.setText(name);
                    }
                }
            } else if (requestCode == 2) {
                if (data != null) {
                    String headUrl = data.getStringExtra("headUrl");
                    if (!TextUtils.isEmpty(headUrl)) {
                        // Stored so the next Save sends the new avatar URL, not the one read at
                        // start.
                        curHearUrl = headUrl;
                        Glide
                                .with(this)
                                .load(headUrl)//地址
                                .apply(MainApplication.getOptionsCircle(R.drawable.ic_mine_head_no_entered))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(headIv);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request still pending under TAG, such as an unfinished save.
        OkGo.getInstance().cancelTag(TAG);
    }
}
