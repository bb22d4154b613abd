/*
 * Shows a FAQ screen that slides in from the bottom and offers two actions: close, or contact the
 * developer. The contact button copies a fixed WeChat id to the clipboard, then asks for
 * confirmation before opening WeChat.
 */
package com.caldalia.diarynotes.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseBottomInActivity;
import com.caldalia.diarynotes.utils.CopyUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.module.login.ThirdAppUtils;

/**
 * 常见问题
 */
public class QAActivity extends BaseBottomInActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_qa;
    }

    /**
     * Nothing to bind here, because views are looked up directly in initEvent.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBar(activity, false, false);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);

        findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy happens before the dialog, so the id stays on the clipboard even if the
                // user cancels.
                CopyUtils.getInstants().copy(QAActivity.this, "example_wechat");
                jumpToWeChat();
            }
        });

        findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, QAActivity.class);
        // A context that is not an Activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void jumpToWeChat(){
        // WeChat opens only from the positive button; the negative button just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("已经复制开发者微信号，现在跳转到微信添加反馈")
                .setPositiveButton(getString(R.string.sure_string), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ThirdAppUtils.getInstants().go2Wechat(QAActivity.this);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
}
