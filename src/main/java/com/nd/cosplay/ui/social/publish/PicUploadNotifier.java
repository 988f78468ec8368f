/*
 * Tracks a batch upload and shows its progress in a notification. setContext and setTotalCount
 * must be called before showProgressNotification, which resets the counters and posts notification
 * 0 with a custom layout. A response with topic 0x06 or 0x3a adds to the success or failure count
 * and sends message 1 to PicUploadProgressHandler, which redraws the bar from these counters. Any
 * failed response is also passed to SocialUiUtils.handleResponse. A response with another topic
 * changes no counter.
 */
package com.nd.cosplay.ui.social.publish;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

/**
 * 通知
 */
public class PicUploadNotifier implements JsonResponseCallback {


    Context context;

    /**
     * successCount and failCount are read by the handler to compute the percentage.
     */
    int successCount = 0;

    int failCount = 0;

    int progress = 0;

    int totalCount = 0;

    /**
     * The handler sets this once progress reaches 100; later messages are then ignored until
     * showProgressNotification resets it.
     */
    boolean cancelled = false;

    NotificationManager notificationManager;

    Notification notification;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this object must be
     * created on a thread that has one, or construction throws.
     */
    private Handler handler = new PicUploadProgressHandler(this);

    @SuppressWarnings("deprecation")
    public void showProgressNotification() {
        // The counters restart so that a new batch begins at 0%.
        successCount = 0;
        failCount = 0;
        cancelled = false;

        Intent intent = new Intent();
        PendingIntent appIntent = PendingIntent.getActivity(context, 0, intent, 0);

        // The manager and the Notification are created once and reused, so later batches update
        // the same notification object.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();
        }

        //设置图标
        if (Build.VERSION.SDK_INT >= 21) {
            notification.icon = R.drawable.notification_icon;
        } else {
            notification.icon = R.mipmap.ic_launcher0208;
        }
        notification.tickerText = context.getResources().getString(R.string.upload_start);

        //通知栏显示所用到的布局文件
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.downupload_notification);

        notification.contentIntent = appIntent;

        //显示进度条样式的通知
        notificationManager.notify(0, notification);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void onResponse(short topic, int status, JsonObject rspJson, Object arg) {
        // Status 0 counts as success; both topics are counted the same way.
        if (status == 0) {
            if (topic == (short) 0x06) {
                successCount++;
                // Only the counter changes here; the redraw happens on the handler's thread when
                // message 1 arrives.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            } else if (topic == (short) 0x3a) {
                successCount++;
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        } else {
            if (topic == (short) 0x06) {
                failCount++;
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            } else if (topic == (short) 0x3a) {
                failCount++;
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
            SocialUiUtils.handleResponse(context, status, rspJson);
        }
    }
}
