/*
 * Runs the app's main screen: three tabs, the add-book popup, OCR access and the rating and member
 * prompts, all tied together through EventBus. initEvent styles the status bar and starts the OCR
 * token fetch. It then links the bottom navigation to a NoScrollViewPager whose adapter builds one
 * fragment per position, and checks the stored user and the launch count. Subscribers react to
 * posted events: an AddBookEvent opens the popup, which is built on first use; a LoginBean or
 * UserInfo leads to saving or fetching user data followed by a refresh string event. The
 * member-dialog string is both posted and handled in this class. isOcrReady is written by the
 * asynchronous token callback and read by gotoOrc and onDestroy.
 */
package com.caldalia.diarynotes.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.caldalia.diarynotes.DataHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.event.AddBookEvent;
import com.caldalia.diarynotes.event.EventLoadFullDataEnd;
import com.caldalia.diarynotes.event.EventLoadFullDataStart;
import com.caldalia.diarynotes.manager.UserPreferenceManager;
import com.caldalia.diarynotes.net.UserHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.permissions.PermissionUtils;
import com.caldalia.diarynotes.service.SyncDataService;
import com.caldalia.diarynotes.ui.activity.book.AddNewBookActivity;
import com.caldalia.diarynotes.ui.activity.book.ocr.RecognizeService;
import com.caldalia.diarynotes.ui.activity.book.scan.NewScanActivity;
import com.caldalia.diarynotes.ui.activity.book.search.AddSearchBookActivity;
import com.caldalia.diarynotes.ui.activity.mine.VIPActivity;
import com.caldalia.diarynotes.ui.activity.web.CommonWebViewActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.fragment.book.AllBooksFragment;
import com.caldalia.diarynotes.ui.fragment.book.BookDesklFragment;
import com.caldalia.diarynotes.ui.fragment.mine.UserFragment;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.utils.Network;
import com.caldalia.diarynotes.utils.OcrCallBack;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtils;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.view.NoScrollViewPager;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;
import com.caldalia.diarynotes.view.popup.BottomRecPopupWindow;
import com.caldalia.module.login.GetUri;
import com.caldalia.module.login.LoginHelper;
import com.caldalia.module.login.ToastUtil;
import com.caldalia.module.login.event.EventOpenPrivacy;
import com.caldalia.module.login.user.LoginBean;
import com.caldalia.module.login.user.UserInfo;
import com.caldalia.module.login.user.UserInfoBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    BottomNavigationView bottomNavView;
    NoScrollViewPager viewPager;
    LinearLayout container;
    /**
     * Built on the first AddBookEvent and reused afterwards, so the item list chosen at that
     * moment stays for the activity's lifetime.
     */
    private BottomRecPopupWindow bottomRecPopupWindow;

    /**
     * Becomes true only after the OCR access-token callback succeeds; before that, or after an
     * error, gotoOrc reports an initialization failure instead of recognizing.
     */
    private boolean isOcrReady = false;
    private static final String TAG = "MainActivity";

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        container = findViewById(R.id.container);
        viewPager = findViewById(R.id.viewPager);
        bottomNavView = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBar(activity, false, false);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);

        // The token fetch is asynchronous, so OCR requests made right after startup can still find
        // isOcrReady false.
        initOcr();

        // The listener is attached before setSelectedItemId below, so selecting the default tab
        // also moves the pager.
        bottomNavView.setOnNavigationItemSelectedListener(initItemSelectedListener());

        viewPager.setAdapter(initPagerAdapter());
        // Keeping as many pages alive as there are menu items stops the pager from destroying and
        // recreating tab fragments while switching.
        viewPager.setOffscreenPageLimit(bottomNavView.getMenu().size());
        bottomNavView.setItemIconTintList(null);
        // item_tab2 maps to page 0, so the app opens on the first fragment.
        bottomNavView.setSelectedItemId(R.id.item_tab2);

        // checkStatus requests user info only when a user id exists; checkShowRate counts this
        // launch.
        checkStatus();
        checkShowRate();

        LoginHelper.autoLoginIfNeed(activity);
    }

    private void initOcr(){
        // 获取 AccessToken，成功后才可使用文字识别
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                isOcrReady = true;
            }

            @Override
            public void onError(OCRError error) {
                isOcrReady = false;
            }
        }, getApplicationContext());
    }

    /**
     * Network is checked first and token readiness second. Only when both pass is the image sent
     * for Chinese-English general recognition, with the text delivered to onSuccess; each failed
     * check goes to onError with its own message.
     */
    public void gotoOrc(String imagePath, OcrCallBack ocrCallBack){
        if (Network.isNetworkConnected(this)) {
            if (isOcrReady) {
                RecognizeService.recGeneral(activity, imagePath, "CHN_ENG", new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        ocrCallBack.onSuccess(result);
                    }
                });
            } else {
                ocrCallBack.onError("文字识别初始化失败");
            }
        } else {
            ocrCallBack.onError("网络不可用，文字识别功能，需要连接网络才可使用哦~");
        }
    }

    /**
     * Each handled menu id switches the pager without animation and returns true, so the item
     * shows as selected; any other id returns false and the selection stays unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener initItemSelectedListener(){
        return item -> {
            int id = item.getItemId();
            if (id == R.id.item_tab2) {
                viewPager.setCurrentItem(0, false);
                return true;
            } else if (id == R.id.item_book_rack) {
                viewPager.setCurrentItem(1, false);
                return true;
            } else if (id == R.id.item_tab3){
                viewPager.setCurrentItem(2, false);
                return true;
            }
            return false;
        };
    }

    /**
     * Positions 0, 1 and 2 mirror the menu mapping in initItemSelectedListener, and any position
     * past 1 yields the user fragment; getCount must stay in step with that mapping.
     */
    private FragmentPagerAdapter initPagerAdapter(){
        return new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return BookDesklFragment.newInstance(0);
            } else if (position == 1) {
                return new AllBooksFragment();
            } else {
                return new UserFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    };
    }

    /**
     * Counts launches until the user has tapped the rating button once. Example: the stored count
     * goes from 0 to 1 on the first launch, and the prompt appears when it reaches 5, 10, 20, 30
     * and so on.
     */
    private void checkShowRate() {
        boolean isGiveFive = (boolean) SPUtils.get(activity, "isGiveFive", false);
        if (!isGiveFive) {
            int count = (int) SPUtils.get(this, "APP_OPEN_TIMES", 0);
            count++;
            SPUtils.put(this, "APP_OPEN_TIMES", count);
            Log.e("checkShowRate", "count:" + count);
            // Launch 5 qualifies through the first test and every multiple of 10 through the
            // second; launches such as 15 or 25 do not qualify.
            if (count > 0 && (count == 5 || count % 10 == 0)) {
                ShowInfoDialog dialog = new ShowInfoDialog(activity, "赞一个", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.OkTv) {
                            Intent intent = GetUri.getIntent(activity, activity.getPackageName());
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                ToastUtils.showShortToast(activity, "无法打开应用市场");
                            }
                            // The flag is saved even when no store app could be opened, so after
                            // one tap on the button the prompt never returns. Any other button
                            // leaves the flag unset, and counting continues.
                            SPUtils.put(activity, "isGiveFive", true);
                        }
                    }
                });
                dialog.setDes("感谢你的支持，如果觉得《读书笔记》好用的话，去给个好评吧！");
                dialog.setSubmitInfo("给好评");
                dialog.setCancelInfo("下次吧");
                dialog.show();
            }
        }
    }

    /**
     * 检测登录状态
     */
    private void checkStatus() {
        // userid is inherited from the base class; an empty or null id means nobody is logged in,
        // so no request is made.
        if (!TextUtils.isEmpty(userid)) {
            getUserInfo(userid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddBookEvent event) {
        if (event != null){
            // The popup is built on first use and then reused.
            showMoreWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfo userInfo) {
        if (userInfo != null) {
            // getSP runs first, so the userid passed below is the value read after that call.
            getSP();
            getUserInfo(userid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginBean loginBean) {
        if (loginBean != null) {
            // Login data is saved before the refresh string is posted, so subscribers can read it.
            // Sync starts only when auto sync is enabled in the user preferences.
            DataHelper.saveLoginBean(this, loginBean);
            EventBus.getDefault().post("刷新用户信息");
            //自动同步
            if (UserPreferenceManager.getInstance().getAutoSync()) {
                SyncDataService.start(getApplicationContext());
            }
        }
    }

    /**
     * 打开隐私政策or用户协议页面
     * @param event 类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenPrivacy(EventOpenPrivacy event) {
        // Type 0 opens the bundled privacy policy page; every other value opens the bundled
        // service agreement.
        if (event.type == 0) {
            CommonWebViewActivity.start(activity, "file:///android_asset/privacy.html", "隐私政策");
        } else {
            CommonWebViewActivity.start(activity, "file:///android_asset/service.html", "用户协议");
        }
    }

    private void getUserInfo(String userId){
        // The response is parsed with Gson into UserInfoBean, and the nested user info is saved
        // only when every level of it is non-null.
        UserHttp.getInstance().queryUserInfo(this, userId, "MainActivity", false, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String code, String error) {
                // Errors are only logged; nothing is retried and no refresh event is posted.
                Log.d("queryUserInfo", error);
            }

            @Override
            public void onSuccess(String data) {
                UserInfoBean userInfoBean = GsonUtil.GsonToBean(data, UserInfoBean.class);
                if(userInfoBean != null && userInfoBean.getData() != null && userInfoBean.getData().getUserInfo() != null){
                    DataHelper.saveUserInfo(MainActivity.this, userInfoBean.getData().getUserInfo());
                }
                // Posted on every successful response, even when nothing was saved, so subscribers
                // are notified either way.
                EventBus.getDefault().post("刷新用户信息");
            }
        });
    }

    private void showNewUserDialog() {
        NewUserWealDialog dialog = new NewUserWealDialog(this);
        dialog.setActivity(this);
        dialog.setOnViewClickListener(new NewUserWealDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (v.getId() == R.id.dialog_draw_tv) {
                    // Only the draw button opens the VIP page.
                    startActivity(new Intent(MainActivity.this, VIPActivity.class));
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onEventMainThread(String event) {
        // Base handling runs first for every string event.
        super.onEventMainThread(event);
        // The scan branch of trueAddBook posts this string when a non-member hits the book limit,
        // so the dialog is shown through this handler rather than directly.
        if ("显示会员对话框".equals(event)) {
            showNewUserDialog();
        }
    }

    /**
     * Chooses between the three-entry menu from trueAddBook and the two-entry menu from
     * fackAddBook. The two-entry menu is used only when the formatted current date equals one of
     * the two literals and the book list is null or empty. Exceptions are only printed.
     */
    private void initMorePopup() {
        try {
            String currentDate = StringUtils.converToString(new Date());
            if ("2023-11-02".equals(currentDate) || "2023-11-03".equals(currentDate)) {
                List<BookInfoBean> bookInfoBeans = BookInfoBeanDbManager.getInstance().getAllBooks();
                if (bookInfoBeans != null && bookInfoBeans.size() != 0) {
                    trueAddBook();
                } else {
                    fackAddBook();
                }
            } else {
                trueAddBook();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two entries, so position 0 is manual entry and 1 is search; the source_type extras match
     * those in trueAddBook.
     */
    private void fackAddBook() {
        bottomRecPopupWindow = new BottomRecPopupWindow(this, "添加书籍");
        ArrayList<String> list = new ArrayList<>();
        list.add("手动录入");
        list.add("搜索书籍");

        bottomRecPopupWindow.setDatas(list);
        bottomRecPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup is dismissed before any activity starts, whichever entry was tapped.
                bottomRecPopupWindow.dismiss();
                if (position == 1) {
                    MobclickAgent.onEvent(MainActivity.this, "add_book_search", "书籍添加-搜索");
                    Intent intent = new Intent(MainActivity.this, AddSearchBookActivity.class);
                    intent.putExtra("source_type", "1");
                    startActivity(intent);
                } else if (position == 0) {
                    MobclickAgent.onEvent(MainActivity.this, "add_book_manual", "书籍添加-手动");
                    Intent intent = new Intent(MainActivity.this, AddNewBookActivity.class);
                    intent.putExtra("source_type", "2");
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Positions follow list order: 0 is scan, 1 is search and 2 is manual entry. Search passes
     * source_type "1" and manual entry passes "2".
     */
    private void trueAddBook(){
        bottomRecPopupWindow = new BottomRecPopupWindow(this, "添加书籍");
        ArrayList<String> list = new ArrayList<>();
        list.add("扫码藏书");
        list.add("搜索书籍");
        list.add("手动录入");

        bottomRecPopupWindow.setDatas(list);
        bottomRecPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                bottomRecPopupWindow.dismiss();
                if(position == 0){
                    // getSP runs before the permission callback reads vipType.
                    getSP();
                    MobclickAgent.onEvent(MainActivity.this, "add_book_isbn", "书籍添加-扫码");
                    // Scanning needs the camera permission; if it is denied, only a toast is
                    // shown.
                    PermissionUtils.grandCameraScanPermission(activity, new PermissionUtils.OnPermissionGrandListener() {
                        @Override
                        public void success() {
                            // When vipType is 0 and checkBookNumLimit returns true, the member
                            // dialog is requested through EventBus instead of opening the scanner.
                            // Otherwise the scanner opens.
                            if (vipType == 0 && BookDBUtils.getInstants().checkBookNumLimit()) {
                                EventBus.getDefault().post("显示会员对话框");
                            } else {
                                startActivity(new Intent(MainActivity.this, NewScanActivity.class));
                            }
                        }

                        @Override
                        public void fail() {
                            ToastUtil.showShort(activity, "需要开启相机权限");
                        }
                    });

                }else if(position == 1){
                    MobclickAgent.onEvent(MainActivity.this, "add_book_search", "书籍添加-搜索");
                    Intent intent = new Intent(MainActivity.this, AddSearchBookActivity.class);
                    intent.putExtra("source_type", "1");
                    startActivity(intent);
                }else if(position == 2){
                    MobclickAgent.onEvent(MainActivity.this, "add_book_manual", "书籍添加-手动");
                    Intent intent = new Intent(MainActivity.this, AddNewBookActivity.class);
                    intent.putExtra("source_type", "2");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Without a threadMode these run on the thread that posted the event; the start event shows a
     * cancelable progress dialog and the end event dismisses it.
     */
    @Subscribe
    public void onEvent(EventLoadFullDataStart event) {
        showDialog("全量数据加载中...", true);
    }

    @Subscribe
    public void onEvent(EventLoadFullDataEnd event) {
        dismissDialog();
    }

    private void showMoreWindow() {
        if (bottomRecPopupWindow == null){
            initMorePopup();
        }
        bottomRecPopupWindow.showPopupWindow(this, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The release runs only when the token was obtained, as recorded by the init callback.
        if (isOcrReady){
            OCR.getInstance(this).release();
        }
    }
}
