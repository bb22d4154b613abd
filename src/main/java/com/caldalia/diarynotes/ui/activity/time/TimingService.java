/*
 * Runs the reading timer as a foreground service. A worker thread sends TimingHandler a message
 * about once a second. The handler, on the main looper, recomputes elapsed seconds from the start
 * time and accumulated time kept in SPUtils, refreshes the ongoing notification and posts an
 * EventTiming on EventBus. For timing types 1 and 2 it compares elapsed time with TimingHelper's
 * countdown length and starts a looping alarm ringtone when the remaining time reaches zero.
 * EventTimingStauts events, combined with a stored status, make ticks skip via isStop or stop the
 * service, and onDestroy ends the thread, the notification and the alarm.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.event.EventTiming;
import com.caldalia.diarynotes.event.EventTimingStauts;
import com.caldalia.diarynotes.ui.activity.MainActivity;
import com.caldalia.diarynotes.utils.AppUtils;
import com.caldalia.diarynotes.utils.SPUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimingService extends Service {
    /**
     * A single ID serves every notify, startForeground and cancel call, so each tick replaces the
     * same notification in place.
     */
    public static final int NOTIFICATION_ID = 1003;
    public static final String TAG = TimingService.class.getSimpleName();
    public static final String NAME = TimingService.class.getName();
    private TimingThread timingThread;
    private TimingHandler timingHandler;
    private MediaPlayer alarmMediaPlayer;

    private NotificationManager notificationManager;
    private Notification notification;
    private Intent messageIntent;
    private PendingIntent pendingIntent;

    /**
     * Checked at the start of each handled tick; while it is true, ticks return at once but the
     * thread keeps sending them. It is written only by the status event handler on the main
     * thread.
     */
    public boolean isStop = false;

    /**
     * startForegroundService requires the new service to call startForeground promptly, which
     * onCreate does. If AppUtils reports the service already running, nothing happens.
     */
    public static void start(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (AppUtils.isServiceRunning(applicationContext, NAME)) {
        } else {
            applicationContext.startForegroundService(new Intent(applicationContext, TimingService.class));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // The handler must exist before the thread starts, because run reads timingHandler for
        // every message. Creating it in onCreate binds it to the main looper, so handleMessage
        // runs on the main thread.
        this.timingHandler = new TimingHandler(this);
        timingThread = new TimingThread();
        timingThread.start();

        // Fills the notification field only when notifications may be posted;
        // startForegroundService then reuses that field or builds a fallback.
        createNotification(0);
        startForegroundService();
    }

    /**
     * 检查通知权限，并安全地启动前台服务
     */
    private void startForegroundService() {
        // Same permission test as createNotification: on API 33+ without POST_NOTIFICATIONS the
        // notification field was never built, so a plain ongoing notification on the same channel
        // ID goes to startForeground instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // getManager creates the channel, which createNotification skipped.
            new NotificationUtils(this).getManager();
            // 如果没有权限,使用简单的notification
            Notification notification = new NotificationCompat.Builder(this, "channel_id_other")
                    .setContentTitle("读书计时中...")
                    .setContentText("计时服务运行中")
                    .setSmallIcon(R.mipmap.app_logo)
                    .setOngoing(true)
                    .build();

            startForeground(NOTIFICATION_ID, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            // 有权限则正常显示通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The overload that takes a service type exists from API 29 (Q); older versions
                // use the two-argument call.
                startForeground(NOTIFICATION_ID, notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
        }
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopTask only raises the flag, so the thread leaves its loop at the next check, up to a
        // second later.
        if (this.timingThread != null) {
            this.timingThread.stopTask();
            this.timingThread = null;
        }
        if (this.notificationManager != null) {
            this.notificationManager.cancel(NOTIFICATION_ID);
        }
        stopForeground(true);

        stopAlarm();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * Posts the elapsed or capped seconds to the default EventBus; no Android broadcast is sent.
     */
    private void sendBroadcast(long time) {
        EventBus.getDefault().post(new EventTiming(time));
    }

    /**
     * Called once from onCreate and then on every tick. Each call re-registers the channel,
     * rebuilds the notification with the time formatted by the TimeUtils in utils.oss, posts it
     * under NOTIFICATION_ID and repeats startForeground. Without permission on API 33+ it does
     * nothing and the notification field keeps its earlier value.
     */
    private void createNotification(long time) {
        NotificationChannel mChannel;
        String CHANNEL_ID_OTHER = "channel_id_other";
        // 未授予通知权限时不显示通知
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED){
            mChannel = new NotificationChannel(CHANNEL_ID_OTHER,
                    "tomato", NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription("tomato time");
            // No sound and no vibration keep the per-second re-posts silent.
            mChannel.setSound(null, null);
            mChannel.enableVibration(false);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID_OTHER);
            builder.setSmallIcon(R.mipmap.app_logo).
                    setContentTitle("读书计时中...").
                    setContentText(com.caldalia.diarynotes.utils.oss.TimeUtils.getFormatTime(time)).
                    setAutoCancel(false).
                    setOngoing(true);

            NotificationManager systemService =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (systemService!=null){
                systemService.createNotificationChannel(mChannel);
                //使用notify方法显示Notification
                notification = builder.build();
                systemService.notify(NOTIFICATION_ID, notification);//启动通知
                // 启动前台服务
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(NOTIFICATION_ID, notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } else {
                    startForeground(NOTIFICATION_ID, notification);
                }
            }
        }
    }

    /**
     * The event's fields are not read; the action comes from the stored timgingStatus. Status 0
     * stops the alarm and lets ticks run, 1 sets isStop and stops the service so that onDestroy
     * cleans up, and 2 only sets isStop; other values change nothing. This runs on the main
     * thread, the same thread as the ticks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimingStatusChangeEvent(EventTimingStauts statusFreeEvent) {
        int status = (int) SPUtils.get(this, "timgingStatus", 0);
        switch (status) {
            case 0:
                stopAlarm();
                isStop = false;
                break;
            case 1:
                isStop = true;
                stopSelf();
                break;
            case 2:
                isStop = true;
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

// 播放闹钟

    private void startAlarm() {
        // Releases any earlier player first, so at most one alarm plays. MediaPlayer.create
        // returns null when the URI cannot be played, which the null check covers; exceptions are
        // printed and swallowed.
        stopAlarm();
        try {
            this.alarmMediaPlayer = MediaPlayer.create(this, getSystemDefultRingtoneUri());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.alarmMediaPlayer != null) {
            // The player loops until stopAlarm releases it, on status 0 or on destroy.
            this.alarmMediaPlayer.setLooping(true);
            try {
                this.alarmMediaPlayer.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();

            }
            this.alarmMediaPlayer.start();
        }
    }

    private void stopAlarm() {
        if (this.alarmMediaPlayer != null) {
            this.alarmMediaPlayer.release();
            this.alarmMediaPlayer = null;
        }
    }

    private Uri getSystemDefultRingtoneUri() {
        // Reads the device's default alarm sound setting.
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM);
    }

    static class TimingHandler extends Handler {

        WeakReference<TimingService> mService;
        /**
         * Remaining seconds seen on the previous tick. It starts at 0, so if the first handled
         * tick already finds the time below zero, the alarm does not start.
         */
        private long lastCountTime;

        //外部类不持有对象的引用，故静态
        public TimingHandler(TimingService timerService) {
            mService = new WeakReference<>(timerService);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TimingService service = mService.get();
            if (service.isStop) return;
            // timingTime holds the start instant in epoch milliseconds; 0 means no timing is
            // running, and the tick is skipped.
            long startTime = (long) SPUtils.get(service, "timingTime", 0L);

            if (startTime == 0L) return;

            long timedTime = (long) SPUtils.get(service, "timedTime", 0L);
            long currentTime = Calendar.getInstance().getTimeInMillis();

            // Elapsed seconds are the stored timedTime plus whole seconds since the start; for
            // example, timedTime 30 with 65.5 s since the start gives 30 + 65 = 95.
            long timingTime = timedTime + (currentTime - startTime) / 1000;
            int type = (int) SPUtils.get(service, "timingType", 1);
            // Types other than 1 and 2 count up, so the notification and the event carry elapsed
            // seconds and no alarm logic runs.
            if (type != 1 && type != 2) {
                service.createNotification(timingTime);
                service.sendBroadcast(timingTime);
                return;
            }
            long countdownTime = TimingHelper.getCountDownTime(service);

            // Example: a 1500-second countdown with 95 seconds elapsed leaves 1405.
            long countTime = countdownTime - timingTime;

            // The alarm starts on the tick where the remaining time first reaches 0 or below.
            boolean reachedZero = countTime == 0 || (countTime < 0 && lastCountTime > 0);
            // Besides an exact 0, a jump from positive to negative also fires, as when a late tick
            // takes the remaining time from 1 straight to -1. Once it is negative, later ticks see
            // lastCountTime at or below 0 and do not fire again.
            lastCountTime = countTime;
            if (reachedZero) {
                service.startAlarm();

                // 直接跳转到计时
                if ((long) SPUtils.get(service, "timingInvestId", -1L) != -1L) {
                    if (!(boolean) SPUtils.get(service, "isMainActivityAlive", false)) {
                        Intent intent = new Intent(service, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(intent);
                    }
                }
            }
            // While counting down, the notification shows remaining seconds, but the event carries
            // elapsed seconds.
            if (countTime >= 0) {
                service.createNotification(countTime);
                service.sendBroadcast(timingTime);
                return;
            }

            // Past zero, the notification stays at 0 and the event carries the full countdown
            // length, so listeners see elapsed time capped at the total.
            service.createNotification(0);
            service.sendBroadcast(TimingHelper.getCountDownTime(service));
        }
    }

    /**
     * An inner, non-static class, so run can read the service's timingHandler field.
     */
    class TimingThread extends Thread {
        private Boolean stop;

        public TimingThread() {
            stop = false;
        }

        public void stopTask() {
            this.stop = true;
        }

        @Override
        public void run() {
            super.run();
            while (!this.stop) {

                // One pooled Message per loop; the handler ignores its contents and recomputes
                // everything from preferences and the clock. Each loop is 1000 ms of sleep plus
                // send time, so ticks drift, but the elapsed value does not, because it is derived
                // from the clock each time.
                Message message = timingHandler.obtainMessage();
                timingHandler.sendMessage(message);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
