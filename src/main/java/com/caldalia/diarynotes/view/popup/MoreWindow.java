/*
 * Shows a full-screen popup over an activity that offers three ways to add a book: by hand, by
 * barcode scan, or by search. initView must run first: it creates the handler, sizes the window to
 * the screen, inflates the layout, wires the close icon and blurring view, and fills in the date
 * labels. show then places the popup, plays a circular reveal and slides the menu rows in one
 * after another, with each row routed to onClick. Closing from the icon or a menu choice goes
 * through dismissWithAnimation, which reverses the reveal and dismisses when it ends.
 */
package com.caldalia.diarynotes.view.popup;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.ms_square.etsyblur.BlurringView;
import com.umeng.analytics.MobclickAgent;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.core.vip.VipHelper;
import com.caldalia.diarynotes.ui.activity.book.AddNewBookActivity;
import com.caldalia.diarynotes.ui.activity.book.scan.NewScanActivity;
import com.caldalia.diarynotes.ui.activity.book.search.AddSearchBookActivity;
import com.caldalia.diarynotes.utils.PermissionUtils;
import com.caldalia.diarynotes.utils.PreferenceUtils;
import com.caldalia.diarynotes.utils.DensityUtils;
import com.caldalia.diarynotes.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.TimeZone;

public class MoreWindow  extends PopupWindow implements View.OnClickListener {

    /**
     * Request code 16, passed to PermissionUtils.checkPermissions together with the camera
     * permission.
     */
    public static final int CAMERA_REQUEST_CODE = 0x10;
    private RelativeLayout rootLayout;
    private ImageView closeImg;
    private View relView;
    /**
     * Only the one-arg constructor sets this. initView, onClick and the animations all use it, so
     * that constructor has to come before initView.
     */
    private Activity activity;
    private int screenHeight;
    private int screenWidth;
    private int statusBarHeight;
    /**
     * Created in initView. show, animateMenuItems and dismissWithAnimation all post to it, so they
     * depend on initView having run.
     */
    private Handler uiHandler;

    public MoreWindow() {
    }

    public MoreWindow(Activity activity) {
        this.activity = activity;
    }

    @Override
    @OnClick(R.id.handLl)
    public void onClick(View v) {
        // The close animation is started first. The chosen screen launches right away, and on
        // API 21 and up the popup only dismisses when the 300 ms reveal ends.
        if (isShowing()) {
            dismissWithAnimation();
        }
        // A tap on any view other than the three rows only plays the close animation.
        int i = v.getId();
        if (i == R.id.handLl) {
            MobclickAgent.onEvent(activity,
                    "add_book_manual", "书籍添加-手动");
            Intent handNewIntent = new Intent(activity, AddNewBookActivity.class);
            // The manual screen gets source_type "2" and the search screen gets "1"; the scan
            // intent carries no extra.
            handNewIntent.putExtra("source_type", "2");
            if (!(activity instanceof Activity)) {
                handNewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(handNewIntent);
        } else if (i == R.id.scanLl) {
            MobclickAgent.onEvent(activity,
                    "add_book_isbn", "书籍添加-扫码");
            // The runtime camera permission is checked only from API 23 upward. On older versions
            // it is granted at install.
            {
                String[] PERMISSIONS = new String[1];
                PERMISSIONS[0] = Manifest.permission.CAMERA;
                // When checkPermissions returns false, no screen is launched from this tap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || PermissionUtils.checkPermissions(activity, PERMISSIONS, CAMERA_REQUEST_CODE)) {
                    // vipType is read with a default of 0. Only 0, together with a reached limit,
                    // blocks scanning; any other stored value goes straight to the scan screen.
                    int vipType = (int) PreferenceUtils.get(activity, "vipType", 0);
                    if (vipType == 0 && VipHelper.getInstance().isLimitReached()) {
                        // 非VIP且受限时不允许扫码添加，改为提示开通会员
                        EventBus.getDefault().post("显示会员对话框");
                    } else {
                        Intent scanNewIntent = new Intent(activity, NewScanActivity.class);
                        if (!(activity instanceof Activity)) {
                            scanNewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        activity.startActivity(scanNewIntent);
                    }
                }
            }
        } else if (i == R.id.searchLl) {
            MobclickAgent.onEvent(activity,
                    "add_book_search", "书籍添加-搜索");
            Intent searchNewIntent = new Intent(activity, AddSearchBookActivity.class);
            searchNewIntent.putExtra("source_type", "1");
            if (!(activity instanceof Activity)) {
                searchNewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(searchNewIntent);
        }
    }

    public void initView(View view) {
        Rect rect = new Rect();
        // The handler is tied to the calling thread's looper, so initView must run on a looper
        // thread, and since posted work touches views, that means the UI thread.
        uiHandler = new Handler(Looper.myLooper());
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        statusBarHeight = rect.top;
        screenWidth = ScreenUtils.getScreenWidth(activity);
        screenHeight = ScreenUtils.getScreenHeight(activity);

        // The window is the full screen size. Together with setClippingEnabled(false) below, the
        // popup is not clipped to the screen insets and can cover the status bar area.
        setWidth(screenWidth);
        setHeight(screenHeight);

        // Inflating with a null parent ignores the root's layout params; the window size comes
        // only from setWidth and setHeight.
        rootLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.activity_add_more, null);
        setContentView(rootLayout);

        closeImg = (ImageView) rootLayout.findViewById(R.id.img_close);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismissWithAnimation();
                }
            }
        });

        ((BlurringView) rootLayout.findViewById(R.id.blurring_view)).a(view);
        relView = rootLayout.findViewById(R.id.rel);

        // With these flags, a tap outside or the back key lets PopupWindow call dismiss directly,
        // without the reverse reveal.
        setOutsideTouchable(true);
        setFocusable(true);
        setClippingEnabled(false);
        // If updateDate fails, the exception is only printed and the popup still works, with the
        // date labels left as the layout sets them.
        try {
            updateDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(View parent) {
        // Top-start gravity at 0,0 with a full-screen size covers the whole parent window.
        showAtLocation(parent, Gravity.TOP | Gravity.START, 0, 0);
        // The reveal is posted because createCircularReveal throws on a view that is not attached,
        // and the popup's views are attached after showAtLocation.
        uiHandler.post(() -> {
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    // The reveal centre is the horizontal middle, 25 dp above the bottom. On a
                    // 1080×1920 screen at density 3, it is (540, 1845).
                    int y = screenHeight - DensityUtils.dp2px(activity, 25);
                    int x = screenWidth / 2;
                    Animator animator = ViewAnimationUtils.createCircularReveal(relView, x, y, 0, relView.getHeight());
                    animator.addListener(new DismissListener(this));
                    animator.setDuration(300);
                    animator.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // This runs at once, but each row's slide is itself posted with a delay of at least 100
        // ms.
        animateMenuItems(rootLayout);
    }

    private void updateDate() {
        Calendar cd = Calendar.getInstance();
        // The zone is fixed at GMT+8, so the labels show that zone's day whatever the device is
        // set to. At 23:00 UTC, the shown day is already the next one.
        cd.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(cd.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 2 becomes "3" and is padded to "03", while 11 becomes
        // "12".
        String month = String.valueOf(cd.get(Calendar.MONTH) + 1);
        if (Integer.parseInt(month) < 10) {
            month = "0" + month;
        }
        String date = String.valueOf(cd.get(Calendar.DATE));
        if (Integer.parseInt(date) < 10) {
            date = "0" + date;
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The chain below maps each value to
        // the character placed after "星期", with Sunday mapped to "天".
        String week = String.valueOf(cd.get(Calendar.DAY_OF_WEEK));
        ((TextView) rootLayout.findViewById(R.id.txt_year)).setText(month + "/" + year);
        ((TextView) rootLayout.findViewById(R.id.txt_date)).setText(date);
        TextView txtWeek = (TextView) rootLayout.findViewById(R.id.txt_week);
        if ("1".equals(week)) {
            week = "天";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }
        txtWeek.setText("星期" + week);
    }

    private void animateMenuItems(ViewGroup parent) {
        try {
            // If addLl is missing or is not a LinearLayout, the exception is caught below and no
            // row is animated or wired.
            LinearLayout llayout = (LinearLayout) parent.findViewById(R.id.addLl);
            uiHandler.post(() -> closeImg.animate().rotation(90).setDuration(400));
            for (int i = 0; i < llayout.getChildCount(); i++) {
                View child = llayout.getChildAt(i);
                // Setting this window as the listener replaces any listener set earlier on the
                // row, so every row's tap goes to onClick.
                child.setOnClickListener(this);
                // INVISIBLE rather than GONE keeps each row's space, so the layout does not shift
                // as the rows appear.
                child.setVisibility(View.INVISIBLE);
                int distance = 600;
                // Row i starts 100 + 50·i ms after show. Rows 0, 1 and 2 start at 100, 150 and 200
                // ms.
                int delay =100 + (i * 50);
                long duration = 200;
                uiHandler.postDelayed(() -> {
                    child.setVisibility(View.VISIBLE);
                    // Each row moves from 600 px below its place up to 0 over 200 ms. The
                    // evaluator makes it pass 0 by about 53 px at the halfway point before it
                    // settles.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(child, "translationY", distance, 0);
                    anim.setDuration(duration);
                    MoreWindow.OvershootEvaluator overshootEvaluator = new MoreWindow.OvershootEvaluator();
                    overshootEvaluator.setOvershoot(150);
                    anim.setEvaluator(overshootEvaluator);
                    anim.start();
                }, delay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissWithAnimation() {
        // The close icon turns back to -90 over 400 ms, but dismiss follows the 300 ms collapse,
        // so the window may close before the turn ends.
        uiHandler.post(() -> closeImg.animate().rotation(-90).setDuration(400));

        try {
            if (Build.VERSION.SDK_INT >= 21) {
                int y = screenHeight - DensityUtils.dp2px(activity, 25);
                int x = screenWidth / 2;
                // This is the reverse of the reveal in show: around the same centre, the radius
                // goes from relView's height down to 0.
                Animator animator = ViewAnimationUtils.createCircularReveal(relView, x, y,
                        relView.getHeight(), 0);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // If building or starting the animator throws, the exception is printed,
                        // and this dismiss is never reached.
                        dismiss();
                    }
                });
                animator.setDuration(300);
                animator.start();
            } else {
                // Below API 21 there is no circular reveal, so the popup closes at once.
                dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the animation fraction onto an ease-out curve that goes past the end value and then
     * comes back to it exactly at fraction 1.
     */
    public static class OvershootEvaluator implements TypeEvaluator<Float> {

        /**
         * A larger value here makes the curve go further past the end value.
         */
        private final float defaultOvershoot = 1.70158f;
        float overshoot = 0;

        void setOvershoot(float overshoot) {
            this.overshoot = overshoot;
        }

        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            // interpolate divides t by overshoot again, so t/d equals fraction, and the value set
            // through setOvershoot cancels out whenever it is nonzero.
            float percent = overshoot * fraction;
            return interpolate(percent, startValue, endValue - startValue, overshoot);
        }

        // 带回弹的缓出曲线
        Float interpolate(float t, float b, float c, float d) {
            // With t = fraction - 1 and s = 1.70158, this gives start + c·(t²·((s+1)·t + s) + 1).
            // At fraction 0 it returns start. At 0.5 it returns start + 1.0877·c, so a move from
            // 600 to 0 gives about -52.6. At 1 it returns end.
            return c
                    * (((t = (t / d) - 1) * t * ((defaultOvershoot + 1) * t
                    + defaultOvershoot) + 1)) + b;
        }
    }
}
