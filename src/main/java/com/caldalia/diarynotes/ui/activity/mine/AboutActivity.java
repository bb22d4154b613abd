/*
 * Shows the app's about screen: initView binds the icon and version views and wires the rows,
 * initEvent styles the status bar and fills in the logo and version text, and onClick routes row
 * taps. The back row closes the screen, and three rows open local HTML assets in
 * CommonWebViewActivity, each with its own Chinese title. The filing row asks for confirmation
 * before handing a web address to an external browser.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.activity.web.CommonWebViewActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.APKVersionCodeUtils;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    ImageView iconIv;
    TextView versionTv;

    @Override
    public void initView() {
        versionTv = (TextView) findViewById(R.id.versionTv);
        iconIv = (ImageView) findViewById(R.id.iconIv);
        findViewById(R.id.backRl).setOnClickListener(this);
        findViewById(R.id.update_context).setOnClickListener(this);
        findViewById(R.id.user_agreement_tv).setOnClickListener(this);
        findViewById(R.id.user_privacy_tv).setOnClickListener(this);
        // Unlike the rows handled in onClick, this row is not filtered by NoDoubleClickUtils. It
        // only opens a two-button dialog, and nothing leaves the app unless the positive button is
        // pressed.
        findViewById(R.id.ll_beian).setOnClickListener(view -> {
            new MaterialDialog.Builder(activity)
                    .title("提示")
                    .content("即将跳转到浏览器查看，是否确定？")
                    .negativeText("取消")
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // An implicit ACTION_VIEW intent lets the system pick a browser. If
                            // none resolves, the tap does nothing instead of throwing
                            // ActivityNotFoundException.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
                            if (intent.resolveActivity(getPackageManager()) != null) {//检查是否有可处理该 Intent 的应用
                                startActivity(intent);
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        });
    }

    @Override
    public void onClick(View view) {
        // Drops a tap that NoDoubleClickUtils reports as a repeat, so a quick double tap cannot
        // start two web screens.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.backRl) {
            finish();
        } else if (id == R.id.update_context) {
            // The update notes and the user agreement both load service.html; only the title
            // passed to the web screen differs.
            CommonWebViewActivity.start(this, "file:///android_asset/service.html", "更新说明");
        } else if (id == R.id.user_agreement_tv) {
            CommonWebViewActivity.start(this, "file:///android_asset/service.html", "用户协议");
        } else if (id == R.id.user_privacy_tv) {
            CommonWebViewActivity.start(this, "file:///android_asset/privacy.html", "隐私政策");
        }
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);//状态栏颜色
        StatusBarUtil.StatusBarLightMode(this);//浅色状态栏（文字颜色深）
        StatusBarUtil.setStatusTextColor(true, this);//设置状态栏的文字颜色

        // Uses iconIv and versionTv, so it depends on initView having already bound them. The logo
        // goes through getOptionsRounded with 20, and a version name of 1.2.0 is shown as
        // V1.2.0版本. Any exception here is printed, and the views keep their layout defaults.
        try {
            Glide.with(this).load(R.mipmap.app_logo).apply(MainApplication.getOptionsRounded(R.mipmap.app_logo, 20)).into(iconIv);
            versionTv.setText("V" + APKVersionCodeUtils.getVerName(this) + "版本");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_about;
    }

}
