/*
 * Runs the settings screen, which offers an account entry and a logout flow. The account entry
 * opens the login screen or account binding, depending on whether a user id is present. Logout
 * first asks for confirmation. On confirm it sends a logout request tagged with TAG. Whether that
 * request succeeds or fails, handleExit wipes local preferences, posts a refresh event and closes
 * the screen, and the login module's stored request info is then blanked. onDestroy cancels any
 * request still carrying TAG.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.net.LoginHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;
import com.caldalia.module.login.LoginActivity;
import com.caldalia.module.login.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    /**
     * Attached to the logout request so onDestroy can cancel it by the same string.
     */
    private static final String TAG = "SettingActivity";
    private TextView mExitTv;
    /**
     * Created on the first exit() call and reused afterwards, so its click listener and
     * description are set only once.
     */
    private ShowInfoDialog mShowInfoDialog;

    @Override
    public void initView() {
        mExitTv = findViewById(R.id.exit_tv);
        findViewById(R.id.account_safe_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userid comes from BaseActivity, and an empty or null value counts as logged out.
                if (TextUtils.isEmpty(userid)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(new Intent(activity, AccountBindActivity.class));
                }
            }
        });
        findViewById(R.id.exit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initEvent() {
        initStatusBar();
        setActTitle("应用设置");
        setBackToFinish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }




    private void exit() {
        if (mShowInfoDialog == null) {
            mShowInfoDialog = new ShowInfoDialog(this, "温馨提示!", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the confirm button starts the logout request, and other clicks routed
                    // to this listener do nothing.
                    if (v.getId() == R.id.OkTv) {
                        LoginHttp.getInstance().outLogin(SettingActivity.this, userToken,TAG, true, new NetManage.OnRequestCallBack() {
                            @Override
                            public void onError(String tag, String e) {
                                handleExit();
                                SPUtils.put(SettingActivity.this, "KEY_LOGINED_USER_REQUEST_INFO", "");
                            }

                            @Override
                            public void onSuccess(String JSON) {
                                handleExit();
                                // This runs after handleExit because finish() does not stop
                                // execution. The error path clears the same login module entry.
                                SPUtils.put(SettingActivity.this, "KEY_LOGINED_USER_REQUEST_INFO", "");
                            }
                        });
                    }
                }
            });
            mShowInfoDialog.setDes("确定要退出吗？");
        }
        mShowInfoDialog.show();
    }

    private void handleExit() {
        // Clears the app's own preference store, then writes isOpenVip back as an explicit false.
        com.caldalia.diarynotes.utils.SPUtils.clear(this);
        com.caldalia.diarynotes.utils.SPUtils.put(this,"isOpenVip", false);
        // Posted as a plain String event on the default bus, so it reaches subscribers registered
        // for String events.
        EventBus.getDefault().post("刷新用户信息");
        finish();

    }

    public void changeViewStatus() {
        // Reads with an empty-string default, so both a missing key and a stored empty id hide the
        // exit button.
        Object userId = com.caldalia.diarynotes.utils.SPUtils.get(this, "userId", "");
        if ("".equals(userId)) {
            mExitTv.setVisibility(View.GONE);
        } else {
            mExitTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the logout request by tag if the screen is destroyed before a response arrives.
        OkGo.getInstance().cancelTag(TAG);
    }


}
