/*
 * Builds ongoing, low-importance notifications on one shared channel. A caller gets a builder from
 * getNotification, fills it further if needed, and posts it through the NotificationManager
 * returned by getManager.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.app.NotificationCompat;

import com.caldalia.diarynotes.R;

/**
 * 通知工具：在 "channel_id_other" 渠道上建立常驻通知
 */
public class NotificationUtils extends ContextWrapper {

    public static final String CHANNEL_ID_OTHER = "channel_id_other";
    private NotificationManager manager;

    public NotificationUtils(Context base) {
        super(base);
    }

    /**
     * Creates the manager and registers the channel (silent, no vibration) on the first call only;
     * later calls reuse the cached manager.
     */
    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // 低重要度，无声音无震动
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_OTHER, "tomato", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("tomato time");
            channel.setSound(null, null);
            channel.enableVibration(false);
            manager.createNotificationChannel(channel);
        }
        return manager;
    }

    public NotificationCompat.Builder getNotification(String title, String content) {
        // Called only so that the channel exists before a builder names CHANNEL_ID_OTHER; the
        // return value is not needed here.
        getManager();
        // Ongoing and not auto-cancelled, so the notification stays until code removes it.
        return new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID_OTHER)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(false)
                .setOngoing(true);
    }
}
