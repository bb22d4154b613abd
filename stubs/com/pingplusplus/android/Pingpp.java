/**
 * Stand-in for the Ping++ payment SDK (com.pingplusplus.android). No payment channel exists in
 * this build, so every payment is answered UNPAID: createPayment hands the activity, on the main
 * thread, an onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, data) whose "pay_result" is "fail".
 * Only test code may change that, through the package-visible payResult field.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Pingpp {
    private static final String TAG = "Pingpp";

    public static final int REQUEST_CODE_PAYMENT = 0x3C1;

    /** The "pay_result" handed back; "fail" unless a test in this package sets it. */
    static String payResult = "fail";

    public static void enableMiddlePage(boolean enable, double timeout) {
    }

    public static void createPayment(final Activity activity, String charge) {
        final Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("error_msg", "success".equals(payResult) ? "" : "payment_unavailable");
        data.putExtra("extra_msg", "success".equals(payResult) ? "" : "支付服务不可用");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(activity, data);
            }
        });
    }

    /** Calls the activity's onActivityResult, as the SDK's payment screen would on return. */
    private static void deliver(Activity activity, Intent data) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (InvocationTargetException e) {
                // A failure inside the activity's own handler surfaces as it would without reflection.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "could not deliver the payment result", e);
                return;
            }
        }
    }
}
