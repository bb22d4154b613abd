/*
 * Gathers soft-keyboard and screen-height helpers. Static calls hide the keyboard from a view's
 * window, or toggle it shortly after a delay. Instance methods estimate whether the keyboard is
 * showing, whether a navigation bar exists, and the display height with and without system bars.
 * isKeyboardShown records its last measured difference in the public height field, so callers read
 * height only after calling it.
 */
package com.caldalia.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class InputMethodUtils {

    private static InputMethodUtils inputMethodUtils;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static InputMethodUtils getInstance() {
        if (inputMethodUtils != null) {
            return inputMethodUtils;
        } else {
            return inputMethodUtils = new InputMethodUtils();
        }
    }

    /**
     * 关闭输入法
     *
     * @param context
     * @param editText
     */
    public static void closeInputMethod(Context context, View editText) {
        // A null view is ignored. Hiding goes through the view's window token, and flag 0 asks for
        // no special hide behaviour.
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * 打开输入法
     */
    public static void openInputMethod(Context context, final View editText) {
        // Runs once on a Timer thread 10 ms later. Cancelling inside run ends the timer after this
        // single task. The keyboard is toggled only when the view is not already the active input
        // target.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!inputManager.isActive(editText))
                    inputManager.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 10);
    }

    public boolean haveChanged = false;
    public int height = 0;

    /**
     * 判断系统输入法打开
     */
    public boolean isKeyboardShown(View rootView) {
        // Takes the root's bottom minus the visible frame's bottom as the keyboard height, and
        // treats the keyboard as shown above 150 dp. Example: at density 3 the threshold is 450
        // px, so a 600 px difference counts as shown.
        final int softKeyboardHeight = 150;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        Log.e("hahah", heightDiff + "");
        height = heightDiff;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    //判断底部导航按钮是否存在
    public boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework bool resource gives the default. The qemu.hw.mainkeys system property,
        // read by reflection, overrides it: "1" means no bar and "0" means a bar. Any other value,
        // or a reflection failure, keeps the resource value.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    //获取没有虚拟按键的高度
    public int getNoHasVirtualKey(Activity activity) {
        Display d = activity.getWindowManager().getDefaultDisplay();
        // Returns the deprecated Display.getHeight value as is. Unlike getRealMetrics below, it
        // can leave out the space taken by system bars.
        int realHeight = d.getHeight();
        return realHeight;
    }

    //获取包含虚拟按键的高度
    public int getHasVirtualKey(Activity activity) {
        int dpi = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            // getRealMetrics is reached through reflection and fills dm with the full display
            // size, whose heightPixels is returned. Any failure prints the stack trace and leaves
            // the result at 0.
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }
}
