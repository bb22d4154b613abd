/*
 * Puts a code generator behind a hidden gate. Tapping tv_ll arms a flag, and after that each of
 * the four open rows asks UserHttp.generateActiveCode for a code of one type and copies the
 * returned activeCode to the clipboard. Until the flag is armed, those rows only show a toast.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.user.CodeBean;
import com.caldalia.diarynotes.net.UserHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.module.login.ToastUtil;

public class AboutUsActivity extends BaseActivity {


    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public void initEvent() {

        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);//状态栏颜色
        StatusBarUtil.StatusBarLightMode(this);//浅色状态栏（文字颜色深）
        StatusBarUtil.setStatusTextColor(true, this);//设置状态栏的文字颜色

        findViewById(R.id.tv_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once set, the flag stays true for the life of this activity; nothing here resets
                // it.
                enable = true;
            }
        });

        // Row to type mapping: tv_open_seven_day sends 2, tv_open_one_month 3, tv_open_one_year 6
        // and tv_open_one_life 7.
        findViewById(R.id.tv_open_seven_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode(2);
            }
        });

        findViewById(R.id.tv_open_one_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode(3);
            }
        });

        findViewById(R.id.tv_open_one_year).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode(6);
            }
        });
        findViewById(R.id.tv_open_one_life).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode(7);
            }
        });
    }

    /**
     * Gate read by getCode; it is false until the tv_ll row is tapped.
     */
    private boolean enable = false;

    private void getCode(int type) {
        if (enable) {
            // The request is tagged AboutUsActivity. Errors show 失败： followed by the server
            // message.
            UserHttp.getInstance().generateActiveCode(activity, type, "AboutUsActivity", true, new NetManage.OnRequestCallBack() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    ToastUtil.showShort(context, "失败：" + errorMessage);
                }

                @Override
                public void onSuccess(String response) {
                    // Parses the response into CodeBean. A null activeCode means nothing is copied
                    // and no toast is shown.
                    CodeBean bean = GsonUtil.GsonToBean(response, CodeBean.class);
                    if (bean.getData().activeCode != null) {
                        // The success toast is shown just before the code is placed on the
                        // clipboard as plain text labelled text.
                        ToastUtil.showShort(activity, "复制成功");
                        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("text", bean.getData().activeCode);
                        cm.setPrimaryClip(mClipData);
                    }
                }
            });
        } else {
            // Rows tapped before the gate is armed send no request.
            ToastUtil.showShort(activity, "？？？");
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {

    }

}
