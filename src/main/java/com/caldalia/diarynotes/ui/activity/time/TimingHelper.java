/*
 * Works out the countdown length for the timer from saved preferences. Timing type 2 picks a work
 * or break length from the saved cycle status, type 1 returns the stored timngCountDown value
 * unchanged, and any other type returns 0.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.content.Context;

import com.caldalia.diarynotes.utils.SPUtils;

public class TimingHelper {
    // 获取倒计时时间
    public static long getCountDownTime(Context context) {
        long time = 0;
        int OPERATION = (int) SPUtils.get(context, "timingType", 1);
        if (OPERATION == 2) {
            // 默认为专注
            int workStatus = (int) SPUtils.get(context, "tomatoCurrentStatus", 0);
            int workSession = (int) SPUtils.get(context, "tomatoCurrentSettion", 1);
            int workBigSession = (int) SPUtils.get(context, "tomatoWorkSettionsUntilBigBreak", 4);

            // Status 0 uses the work length, and a status other than 0 or 1 leaves 0. Stored
            // lengths are multiplied by 60, so the default 25 gives 1500.
            if (workStatus == 0)
                time = (int) SPUtils.get(context, "tomatoWorkSessionDuration", 25) * 60;
            if (workStatus == 1) {
                // tomatoBigBreakDuration applies only when the current session number equals
                // tomatoWorkSettionsUntilBigBreak, as with session 4 of 4. The defaults 1 and 4
                // pick the small break, 5 × 60 = 300.
                int i = workSession - workBigSession;
                if (i == 0) {
                    time = (int) SPUtils.get(context, "tomatoBigBreakDuration", 15) * 60;
                } else {
                    time = (int) SPUtils.get(context, "tomatoSmallBreakDuration", 5) * 60;
                }
            }

        } else if (OPERATION == 1) {
            time = (long) SPUtils.get(context, "timngCountDown", 0L);
        }
        return time;
    }
}
