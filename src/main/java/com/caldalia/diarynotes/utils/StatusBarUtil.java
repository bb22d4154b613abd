/*
 * Sets the status bar colour and text brightness on an activity's window. setStatusBar lets the
 * layout run behind the status bar, picks the primary colour or transparent, then calls
 * setStatusTextColor, which flips only the light-status-bar bit so other system UI flags survive.
 * setStatusBarColor changes only the colour. StatusBarLightMode delegates to QMUI, and setMI
 * reaches a window flag through reflection.
 */
package com.caldalia.diarynotes.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.caldalia.diarynotes.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏颜色与文字颜色
 */
public class StatusBarUtil {

    /**
     * 全屏布局、状态栏透明（或用主题色）
     *
     * @param useThemeStatusBarColor true 用主题色作状态栏背景，false 透明
     * @param useStatusBarDarkText   true 状态栏文字为深色
     */
    public static void setStatusBar(Activity activity, boolean useThemeStatusBarColor, boolean useStatusBarDarkText) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when translucent status is off and the window draws
        // system bar backgrounds, hence these two flag changes first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces every existing system UI flag, including any earlier light-status-bar bit,
        // which is why the text colour is applied again afterwards.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (useThemeStatusBarColor) {
            window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setStatusTextColor(useStatusBarDarkText, activity);
    }

    /**
     * 状态栏背景色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 状态栏文字颜色，true 为深色
     */
    public static void setStatusTextColor(boolean useDark, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write: only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR changes, so the layout flags set
        // by setStatusBar stay.
        int flags = decor.getSystemUiVisibility();
        if (useDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 亮色状态栏（深色文字）
     */
    public static void StatusBarLightMode(Activity activity) {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }

    /**
     * 小米 MIUI 的深色状态栏文字；其他系统上没有这个类，什么也不做
     */
    public static void setMI(Window window) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so getInt ignores the object argument passed to it.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
        } catch (Exception e) {
            // 不是 MIUI
        }
    }
}
