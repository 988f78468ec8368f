/*
 * Builds notifications for Umeng push messages and hands custom messages to the UI thread. A
 * message with builder_id 1 gets a RemoteViews layout filled with its title and text and with the
 * icons from getLargeIcon and getSmallIconId. Every other builder id falls back to the base
 * notification. Custom messages are wrapped in a MessageClickTask and posted to a Handler on the
 * application's main looper.
 */
package com.nd.cosplay.app;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.nd.cosplay.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class PushMessageHandler extends UmengMessageHandler {
    final MyApplication app;

    PushMessageHandler(MyApplication application) {
        app = application;
    }

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        Notification notification;
        switch (uMessage.builder_id) {
            case 1:
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

                int rId = 2130903261;
                String packageName = context.getPackageName();
                RemoteViews views = new RemoteViews(packageName, rId);
                views.setTextViewText(R.id.notification_title, uMessage.title);
                views.setTextViewText(R.id.notification_text, uMessage.text);
                views.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, uMessage));
                views.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, uMessage));
                builder.setContent(views);

                notification = builder.build();
                // The same RemoteViews is also assigned directly to the contentView field of the
                // built notification.
                notification.contentView = views;
                break;
            default:
                notification = super.getNotification(context, uMessage);
                break;
        }
        return notification;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
        Handler handler = new Handler(app.getMainLooper());
        // Posting to the main looper runs the click tracking and the Toast on the UI thread,
        // whichever thread delivered the message.
        handler.post(new MessageClickTask(this, uMessage, context));
    }
}
