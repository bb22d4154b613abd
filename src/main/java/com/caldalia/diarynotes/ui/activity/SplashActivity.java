/*
 * Gates entry to the app behind a user-agreement dialog shown until the user agrees. A flag in the
 * "isGuide" preferences decides whether the dialog appears. Agreeing clears the flag, initializes
 * SDKs through MainApplication and starts MainActivity. Declining twice closes the splash.
 */
package com.caldalia.diarynotes.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.view.dialog.UserAgreementDialog;

public class SplashActivity extends Activity implements View.OnClickListener {

    private SharedPreferences sharedPreferences;

    /**
     * Set by the first decline, so the second decline finishes the activity.
     */
    public boolean clickCancel = false;

    public UserAgreementDialog userAgreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusTextColor(true, this);
        initEvent();
    }

    private void initEvent() {
        sharedPreferences = getSharedPreferences("isGuide", MODE_PRIVATE);
        // Defaults to true, so a fresh install always shows the dialog.
        boolean showUserAgreement = sharedPreferences.getBoolean("showUserAgreement", true);
        if (showUserAgreement) {
            userAgreementDialog = new UserAgreementDialog(this, this);
            userAgreementDialog.show();
        } else {
            //直接进入
            jumpToMain();
        }
    }

    public void jumpToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.OkTv) {
            // The flag is stored before initSDK and the jump, so later launches go straight to
            // MainActivity.
            sharedPreferences.edit().putBoolean("showUserAgreement", false).apply();
            MainApplication.getInstance().initSDK(this);
            userAgreementDialog.dismiss();
            jumpToMain();
        } else {
            if (clickCancel) {
                userAgreementDialog.dismiss();
                finish();
            } else {
                // The first decline only rewrites the dialog's text and buttons, giving the user a
                // second chance to agree.
                clickCancel = true;
                userAgreementDialog.setDes("您的信息仅用于为您提供服务,我的阅读会坚决保障您的隐私信息安全。\n" +
                        "如果您仍不同意我们的用户协议和隐私政策，很遗憾我们将无法继续为您提供服务。");
                userAgreementDialog.setCancelInfo("不同意并退出");
                userAgreementDialog.setSubmitInfo("同意并继续");
            }
        }
    }
}
