/*
 * Shared base for the app's activities. onCreate sets the subclass layout, loads cached user and
 * membership values through SPUtils, runs the subclass initView and initEvent hooks, then
 * registers with EventBus. onDestroy closes the loading dialog and unregisters. onResume and
 * onPause report the session to the Umeng MobclickAgent. It also offers toast helpers, one
 * reusable progress dialog, and title and back-button helpers that need matching view ids in the
 * layout.
 */
package com.caldalia.diarynotes.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.analytics.MobclickAgent;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements BaseView {
    /**
     * activity holds this instance and context holds the application context. Both are assigned at
     * the very start of onCreate.
     */
    public BaseActivity activity;
    public Context context;
    protected String mPhone_str = "";
    public String userid;
    public String userToken;
    public String userHead = "";
    public String userName = "";
    public boolean autoBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;
        context = this.getApplicationContext();
        super.onCreate(savedInstanceState);
        // The layout is set first so initView can find views. getSP runs before initView so
        // subclasses already see the stored user fields. EventBus registration comes last, so
        // events are delivered only after setup.
        setContentView(getContentLayout());
        getSP();
        initView();
        initEvent();
        EventBus.getDefault().register(this);
    }

    public abstract void initEvent();

    public abstract void initView();

    public abstract int getContentLayout();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String update) {

    }

    public int vipType;
    public String vipExpireTime;
    public String openDate;
    public String endDate;
    public String joinDate;
    public int vipState,openType;

    /**
     * Each key is read with a default. Each cast expects the stored value to have the same type as
     * its default: int, String or boolean.
     */
    public void getSP() {
        userid = (String) SPUtils.get(this, "userId", "");
        userHead = (String) SPUtils.get(this, "userHead", "");
        userName = (String) SPUtils.get(this, "userName", "");
        userToken = (String) SPUtils.get(this, "userToken", "");
        vipType = (int) SPUtils.get(this, "vipType", 0);
        vipExpireTime = (String) SPUtils.get(this, "vipExpireTime", "");
        openDate = (String) SPUtils.get(this, "openDate", "");
        endDate = (String) SPUtils.get(this, "endDate", "");
        joinDate = (String) SPUtils.get(this, "joinDate", "");
        vipState = (int) SPUtils.get(this, "vipState", 0);
        // The default here is 5, while BaseFragment.getSP defaults openType to 2.
        openType = (int) SPUtils.get(this, "openType", 5);
        autoBack=(boolean) SPUtils.get(this, "autoBack", false);
        mPhone_str = SPUtils.getString(this, "phone", "");
    }


    /**
     * onCreate does not call this, so subclasses must call it themselves. It gives a white status
     * bar with dark text.
     */
    public void initStatusBar() {
        //状态栏设置
        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusTextColor(true, this);
    }

    /**
     * The layout must contain R.id.titleTv. Otherwise findViewById returns null and setText throws
     * a NullPointerException.
     */
    public void setActTitle(String title) {
        //标题设置
        TextView titleTv = findViewById(R.id.titleTv);
        titleTv.setText(title);
    }

    /**
     * The layout must contain R.id.backRl. Tapping it just calls finish, so any overridden finish
     * still runs.
     */
    public void setBackToFinish() {
        View backRl = findViewById(R.id.backRl);
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void toast(String msg, boolean isShort) {
        if (isShort) {
            ToastUtils.showShortToast(this, msg);
        } else {
            ToastUtils.showLongToast(this, msg);
        }
    }

    public void toast(String msg) {
        toast(msg, true);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the window is torn down.
        dismissDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, not the application context kept in the context field.
        return this;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showErr(int code, String msg) {
        // The error code is ignored; only msg is shown.
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * *desc:判断是否能联网
     */
    public boolean isOnline(Context context) {
        // Returns true only when there is an active network and it reports itself as connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Holds at most one dialog per activity. It is built on first use and reused after that.
     */
    private MaterialDialog loadingDialog;

    /**
     * 显示加载对话框
     */
    protected void showDialog(String title, boolean cancelable) {
        // On reuse, only the text and cancelability are updated before showing again. The first
        // call builds an indeterminate progress dialog with progress(true, 0).
        if (loadingDialog != null) {
            loadingDialog.setContent(title);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        } else {
            loadingDialog = new MaterialDialog.Builder(this).content(title)
                    .progress(true, 0).show();
            loadingDialog.setCancelable(cancelable);
        }
    }

    /**
     * 关闭加载对话框
     */
    protected void dismissDialog() {
        // The dialog is only dismissed, never cleared, so later showDialog calls reuse it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
