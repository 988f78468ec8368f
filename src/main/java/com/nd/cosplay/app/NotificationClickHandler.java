/*
 * Handles taps on Umeng push notifications. launchApp is overridden with an empty body, so the
 * base launch behaviour is not invoked, and custom actions show the message's custom text as a
 * long Toast.
 */
package com.nd.cosplay.app;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NotificationClickHandler extends UmengNotificationClickHandler {
    final MyApplication application;

    NotificationClickHandler(MyApplication application) {
        this.application = application;
    }

    @Override
    public void launchApp(Context context, UMessage uMessage) {

    }

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        Toast.makeText(context, uMessage.custom, Toast.LENGTH_LONG).show();
    }
}
