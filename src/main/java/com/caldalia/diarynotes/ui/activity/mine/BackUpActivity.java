/*
 * Backup settings screen. It wires four rows either to start LocalBackupService or UploadService
 * or to open the local or cloud history screens. The autoBack switch keeps the inherited autoBack
 * field and the "autoBack" SharedPreferences key in step. The services report back by posting
 * completion events, which the two MAIN-thread subscribers turn into toasts.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.event.EventBackupComplite;
import com.caldalia.diarynotes.event.EventLocalBackupComplite;
import com.caldalia.diarynotes.service.LocalBackupService;
import com.caldalia.diarynotes.service.UploadService;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//数据备份：本地备份、本地备份记录、云端备份、云端备份记录、自动本地备份开关
public class BackUpActivity extends BaseActivity {

    /**
     * Shows and edits the inherited autoBack flag.
     */
    Switch autoBackUp;

    @Override
    public void initView() {
        autoBackUp = findViewById(R.id.autoBackUp);
        // The listener is attached in initEvent, so restoring the stored value stores nothing.
        autoBackUp.setChecked(autoBack);
    }

    @Override
    public void initEvent() {
        initStatusBar();
        setActTitle("数据备份");
        setBackToFinish();
        // Writes both the field and the preference, so the current session and the next launch
        // agree.
        autoBackUp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            autoBack = isChecked;
            SPUtils.put(activity, "autoBack", isChecked);
        });
        findViewById(R.id.tv_local_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the service returns at once; the outcome arrives later as
                // EventLocalBackupComplite.
                LocalBackupService.start(activity);
            }
        });
        findViewById(R.id.tv_local_backup_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LocalBackupService writes through MediaStore on Android Q and later, which is
                // where this screen looks.
                startActivity(new Intent(activity, Local2BackUpHistoryActivity.class));
            }
        });
        findViewById(R.id.tv_cloud_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns at once; the upload result comes back as EventBackupComplite.
                UploadService.start(activity);
            }
        });
        findViewById(R.id.tv_cloud_backup_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, CloudBackUpHistoryActivity.class));
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_back_up;
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread whatever thread the service posts from, so toast
     * can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLocalBackupComplite e) {
        toast(e.success ? "本地备份成功" : "本地备份失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBackupComplite e) {
        toast(e.success ? "云备份成功" : "云备份失败");
    }
}
