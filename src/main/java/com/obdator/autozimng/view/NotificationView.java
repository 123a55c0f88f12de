/*
 * Builds the "running in background" notification from one instance that is created on first use
 * and reused. On Android 8.0 and later it first creates a notification channel whose ID is the
 * app's package name. The NotificationManager and the isCreateChannel flag are kept on the
 * instance, so the channel is created only once per instance. Earlier versions build the
 * notification without a channel.
 */
package com.obdator.autozimng.view;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.obdator.autozimng.R;
import com.obdator.autozimng.utiles.CommonUtils;

public class NotificationView {
    private static NotificationView notificationview;

    public static NotificationView getInstance() {

        if (notificationview == null)
            notificationview = new NotificationView();

        return notificationview;
    }

    private NotificationView() {

    }

    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    private NotificationManager notificationManager = null;
    /**
     * Kept in memory only, so a new process creates the channel again on its first call.
     */
    boolean isCreateChannel = false;

    //8.0以上需要先设置通知渠道再设置通知
    @SuppressLint("NewApi")
    public Notification buildNotification(Context context) {

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null == notificationManager) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = context.getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//开启通知指示灯
                notificationChannel.setLightColor(Color.BLUE); //指示灯颜色
                notificationChannel.setShowBadge(true); //显示桌面角标
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(context.getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(context.getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.logo)
                .setContentTitle(CommonUtils.getAppName(context))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());
        // build() exists only from API 16, so older versions fall back to getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return builder.build();
        }
        return builder.getNotification();
    }
}
