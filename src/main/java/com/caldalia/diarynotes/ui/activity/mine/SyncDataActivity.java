/*
 * A settings screen for automatic cloud sync. It lets the user turn auto-sync on or off, reset the
 * cloud copy to this device's data, or open the backup screen. initView restores the saved
 * auto-sync flag into the switch. initEvent then attaches the listeners and starts SyncDataService
 * when a userId is stored and auto-sync is on. initEvent uses the views that initView looks up, so
 * initView has to run first. Sync status arrives as EventBus events, and a "NoSuchKey" message
 * reveals a hint that points to the reset button.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.event.async.EventAsyncInfo;
import com.caldalia.diarynotes.event.async.EventAsyncMessage;
import com.caldalia.diarynotes.manager.UserPreferenceManager;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.service.SyncDataService;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.utils.sync.SyncDataUtils;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;
import com.caldalia.module.login.LoginActivity;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.Subscribe;

//同步数据
public class SyncDataActivity extends BaseActivity {

    private Switch switchAutoSyncData;
    private TextView tvSyncDataInfo;
    private TextView tvSyncDataMessage;

    private CompositeDisposable compositeDisposable;

    @Override
    public void initView() {
        compositeDisposable = new CompositeDisposable();
        switchAutoSyncData = findViewById(R.id.auto_sync_data);
        tvSyncDataInfo = findViewById(R.id.tv_sync_data_info);
        tvSyncDataMessage = findViewById(R.id.tv_async_message);
        // The saved state is applied before initEvent attaches the change listener, so restoring
        // it neither fires the listener nor starts the service.
        switchAutoSyncData.setChecked(UserPreferenceManager.getInstance().getAutoSync());
    }

    @Override
    public void initEvent() {
        initStatusBar();
        setActTitle("数据同步");
        setBackToFinish();
        switchAutoSyncData.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                // Either inherited field being 0 blocks the switch, e.g. vipType 1 with vipState 0
                // still counts as a non-member and shows the dialog.
                if (vipType == 0 || vipState == 0) {
                    //不是会员不让开通该功能
                    showNewUserDialog();
                    // Unchecking here re-enters this listener with isChecked false, which stores
                    // false and hides both text views.
                    switchAutoSyncData.setChecked(false);
                } else {
                    UserPreferenceManager.getInstance().setAutoSync(true);
                    SyncDataService.start(activity);
                }
            } else {
                // Switching off only stores the flag and hides the messages; nothing in this
                // branch stops a service that is already running.
                UserPreferenceManager.getInstance().setAutoSync(false);
                tvSyncDataMessage.setVisibility(View.GONE);
                tvSyncDataInfo.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.tv_reset_sync_data).setOnClickListener(v -> {
            //重置同步数据
            ShowInfoDialog dialog = new ShowInfoDialog(activity, "风险操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the confirm button starts the reset; any other click on the dialog does
                    // nothing here.
                    if (v.getId() == R.id.OkTv) {
                        // Each of the three callbacks below hides this loading dialog, so it
                        // closes on success, failure and the login case alike.
                        LoadingDialog.showDialog(activity);
                        SyncDataUtils.resetSyncDataInfo(new SyncDataUtils.IResetSyncDataCallback() {
                            @Override
                            public void onSuccess() {
                                LoadingDialog.hintDialog();
                                ToastUtils.showShortToast(MainApplication.getContext(), "重置成功");
                                // A successful reset starts the sync service whatever the switch
                                // state is.
                                SyncDataService.start(activity);
                            }

                            @Override
                            public void onFail(String error) {
                                LoadingDialog.hintDialog();
                                ToastUtils.showShortToast(MainApplication.getContext(), error);
                            }

                            @Override
                            public void onNeedLogin() {
                                LoadingDialog.hintDialog();
                                // The reset is not retried after login; the user has to confirm it
                                // again.
                                LoginActivity.start(activity);
                                ToastUtils.showShortToast(MainApplication.getContext(), "请先登录~");
                            }
                        });
                    }
                }
            });
            dialog.setDes("该操作会造成：\n" +
                    "1、云端数据会被重置成当前设备数据。\n2.其他设备中的读书笔记重启后，数据会自动清空，并替换为云端数据。\n" +
                    "3.之后自动云同步功能，将确保所有设备数据一致。\n\n" +
                    "如果你目前已在多个设备使用过读书笔记，一定要搞清楚哪个设备中的读书笔记数据才是你想要的，" +
                    "然后在那个设备进行该重置操作。" +
                    "\n\n确定要在本设备继续执行这个操作？");
            dialog.setSubmitInfo("确定");
            dialog.setCancelInfo("取消");
            dialog.show();
        });

        findViewById(R.id.tv_backup_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, BackUpActivity.class));
            }
        });
        // A stored userId is the logged-in test. A missing key yields the default "", so the user
        // counts as logged out and no sync starts.
        if (!TextUtils.isEmpty((String) SPUtils.get(MainApplication.getInstance(), "userId", ""))) {
            //登录了，并且设置自动同步数据
            if (UserPreferenceManager.getInstance().getAutoSync()) {
                SyncDataService.start(activity);
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_sync_data;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers the case where the activity is destroyed before initView has
        // created the container.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Only a tap on the view with id dialog_draw_tv leads to VIPActivity; other taps inside the
     * dialog are left to the dialog itself.
     */
    private void showNewUserDialog() {
        NewUserWealDialog dialog = new NewUserWealDialog(activity);
        dialog.setActivity(activity);
        dialog.setContent("会员才能同步数据哟，是否前往开通会员？");
        dialog.setOnViewClickListener(new NewUserWealDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (view.getId() == R.id.dialog_draw_tv) {
                    startActivity(new Intent(activity, VIPActivity.class));
                }
            }
        });
        dialog.show();
    }


    /**
     * EventAsyncInfo events are received but produce no change on this screen.
     */
    @Subscribe
    public void onEvent(EventAsyncInfo e) {
    }

    @Subscribe
    public void onEvent(EventAsyncMessage e) {
        // The null check skips events that arrive before initView has found the view.
        if (tvSyncDataMessage != null) {
            // The message is hidden first, so any message other than exactly "NoSuchKey" clears a
            // hint left by an earlier event.
            tvSyncDataMessage.setVisibility(View.GONE);
            if (e.message.equals("NoSuchKey")) {
                tvSyncDataMessage.setVisibility(View.VISIBLE);
                tvSyncDataMessage.setText("你是首次启用自动云同步，" +
                        "需点击⬇️下方重置按钮" +
                        "(风险操作，请看懂提示语后再操作)");
            }
        }
    }
}
