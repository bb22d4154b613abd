/*
 * Lets the user choose which of four bookshelf lists are shown, storing each choice as a boolean
 * preference that defaults to true. initEvent sets each switch from its preference and lowers
 * showListCount once for every list stored as hidden, so the counter starts at the number of
 * visible lists. Each row's click handler flips its preference and its switch and adjusts the
 * counter. A handler refuses to hide the last visible list and shows a notice dialog instead. The
 * handlers use views found in initView and the dialog built in initEvent, so both methods must run
 * before any row is clicked.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;

public class SettingBookListShowActivity extends BaseActivity {

    Switch abandonReadSwitchIv;
    Switch readedSwitchIv;
    Switch readingSwitchIv;
    TextView titleTv;
    Switch wantReadSwitchIv;
    // number of lists currently shown (four toggleable lists)
    private int showListCount = 4;
    private ShowInfoDialog showInfoDialog;

    @Override
    public int getContentLayout() {
        return R.layout.activity_setbooklistshow;
    }

    @Override
    public void initView() {
        abandonReadSwitchIv = findViewById(R.id.booklistmanage_sw_abandonread);
        readedSwitchIv = findViewById(R.id.booklistmanage_sw_readed);
        readingSwitchIv = findViewById(R.id.booklistmanage_sw_reading);
        titleTv = findViewById(R.id.titleTv);
        wantReadSwitchIv = findViewById(R.id.booklistmanage_sw_wantread);
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        // All four row handlers have the same shape, each with its own key. For example, if
        // readingShow and wantReadShow are stored false, the count starts at 2. Hiding readed
        // lowers it to 1. A later click to hide abandonRead then opens the dialog and changes
        // nothing.
        findViewById(R.id.booklistmanage_iv_abandonread).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored preference decides the branch, not the switch state, and a missing
                // key reads as shown.
                if (!SPUtils.getSP(activity).getBoolean("abandonReadShow", true)) {
                    abandonReadSwitchIv.setChecked(true);
                    // apply() updates the in-memory preferences at once, so the next click already
                    // sees the new value even before the write reaches disk.
                    SPUtils.getSP(activity).edit().putBoolean("abandonReadShow", true).apply();
                    showListCount++;
                } else {
                    // Returning here leaves both the switch and the preference unchanged, so at
                    // least one list stays visible.
                    if (showListCount == 1) {
                        showInfoDialog.show();
                        return;
                    }
                    abandonReadSwitchIv.setChecked(false);
                    SPUtils.getSP(activity).edit().putBoolean("abandonReadShow", false).apply();
                    showListCount--;
                }
            }
        });
        findViewById(R.id.booklistmanage_iv_readed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.getSP(activity).getBoolean("readedShow", true)) {
                    readedSwitchIv.setChecked(true);
                    SPUtils.getSP(activity).edit().putBoolean("readedShow", true).apply();
                    showListCount++;
                } else {
                    if (showListCount == 1) {
                        showInfoDialog.show();
                        return;
                    }
                    readedSwitchIv.setChecked(false);
                    SPUtils.getSP(activity).edit().putBoolean("readedShow", false).apply();
                    showListCount--;
                }
            }
        });
        findViewById(R.id.booklistmanage_iv_reading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.getSP(activity).getBoolean("readingShow", true)) {
                    readingSwitchIv.setChecked(true);
                    SPUtils.getSP(activity).edit().putBoolean("readingShow", true).apply();
                    showListCount++;
                } else {
                    if (showListCount == 1) {
                        showInfoDialog.show();
                        return;
                    }
                    readingSwitchIv.setChecked(false);
                    SPUtils.getSP(activity).edit().putBoolean("readingShow", false).apply();
                    showListCount--;
                }
            }
        });
        findViewById(R.id.booklistmanage_iv_wantread).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.getSP(activity).getBoolean("wantReadShow", true)) {
                    wantReadSwitchIv.setChecked(true);
                    SPUtils.getSP(activity).edit().putBoolean("wantReadShow", true).apply();
                    showListCount++;
                } else {
                    if (showListCount == 1) {
                        showInfoDialog.show();
                        return;
                    }
                    wantReadSwitchIv.setChecked(false);
                    SPUtils.getSP(activity).edit().putBoolean("wantReadShow", false).apply();
                    showListCount--;
                }
            }
        });
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        titleTv.setText("书架页管理");
        // Hides the shareRl view on this screen.
        findViewById(R.id.shareRl).setVisibility(View.GONE);
        // A missing key reads as true, so on first use all four switches are on and the counter
        // stays at 4.
        if (SPUtils.getSP(activity).getBoolean("readingShow", true)) {
            readingSwitchIv.setChecked(true);
        } else {
            readingSwitchIv.setChecked(false);
            showListCount--;
        }
        if (SPUtils.getSP(activity).getBoolean("wantReadShow", true)) {
            wantReadSwitchIv.setChecked(true);
        } else {
            wantReadSwitchIv.setChecked(false);
            showListCount--;
        }
        if (SPUtils.getSP(activity).getBoolean("readedShow", true)) {
            readedSwitchIv.setChecked(true);
        } else {
            readedSwitchIv.setChecked(false);
            showListCount--;
        }
        if (SPUtils.getSP(activity).getBoolean("abandonReadShow", true)) {
            abandonReadSwitchIv.setChecked(true);
        } else {
            abandonReadSwitchIv.setChecked(false);
            showListCount--;
        }
        showInfoDialog = new ShowInfoDialog(activity, "温馨提示!");
        showInfoDialog.setDes("请至少保留一个列表显示");
        // The notice offers only a confirm button, labelled by the next line, and no cancel.
        showInfoDialog.setCancelVis(false);
        showInfoDialog.setSubmitInfo("确定");
    }
}
