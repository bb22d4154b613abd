/*
 * Shows the account and binding screen with the stored phone number and an option to delete the
 * account. initEvent builds the confirmation dialog once, and the quit row only shows it. Pressing
 * OkTv in the dialog calls logoutUser, which on success wipes local preferences and restarts
 * MainActivity in a fresh task.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.net.UserHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.activity.MainActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;
import com.caldalia.module.login.ToastUtil;

public class AccountBindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for the logout request; onDestroy cancels anything still pending under it.
     */
    private String TAG = "AccountBindActivity";

    private ShowInfoDialog showInfoDialog;

    TextView titleTv;
    TextView mPhoneTv;

    @Override
    public void initView() {
        titleTv = (TextView) findViewById(R.id.titleTv);
        mPhoneTv = (TextView) findViewById(R.id.phone_tv);
        findViewById(R.id.backRl).setOnClickListener(this);
        findViewById(R.id.quitTv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.backRl) {
            finish();
        } else if (id == R.id.quitTv) {
            // The dialog exists only after initEvent has run, hence the null check before showing
            // it.
            if (showInfoDialog != null) showInfoDialog.show();
        }
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);//状态栏颜色
        StatusBarUtil.StatusBarLightMode(this);//浅色状态栏（文字颜色深）
        StatusBarUtil.setStatusTextColor(true, this);//设置状态栏的文字颜色

        titleTv.setText("账号和绑定设置");

        // mPhone_str is not declared in this class and is shown without formatting.
        mPhoneTv.setText(mPhone_str);

        //获取注销提示框的弹窗
        showInfoDialog = new ShowInfoDialog(this, "温馨提示!", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the OkTv button triggers the server call; other clicks the dialog reports
                // do nothing in this listener.
                if (v.getId() == R.id.OkTv) {
                    //调用logout方法
                    logoutUser();
                }
            }
        });
        showInfoDialog.setDes("确定要注销账号吗？");
        showInfoDialog.setSubmitInfo("我想好了");
    }

    private void logoutUser() {
        UserHttp.getInstance().logoutUser(this, TAG, false, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showLong(AccountBindActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(String response) {
                // SPUtils.clear runs first, so isOpenVip is then stored as an explicit false
                // rather than simply missing.
                SPUtils.clear(AccountBindActivity.this);//清空本地
                SPUtils.put(AccountBindActivity.this, "isOpenVip", false);
                ToastUtil.showLong(AccountBindActivity.this, "账号已注销");
                //清空任务栈并回到主页
                Intent intent = new Intent();
                // NEW_TASK with CLEAR_TASK removes every activity in the task, this one included,
                // so pressing back cannot return to the deleted account's screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(AccountBindActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(TAG);
    }
}
