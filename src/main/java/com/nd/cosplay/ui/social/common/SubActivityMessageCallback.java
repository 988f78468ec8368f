/*
 * Runs a BaseSubActivity's UI steps from Handler messages, chosen by the message's what code. The
 * steps are dismissing or showing the dialog, initData2, clearing content, adding the no-data
 * view, and showing or hiding loading. Codes not listed are ignored.
 */
package com.nd.cosplay.ui.social.common;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理回调
 *
 */
class SubActivityMessageCallback implements Handler.Callback {
    final BaseSubActivity activity;

    SubActivityMessageCallback(BaseSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 根据不同的Message进行操作
        switch (msg.what) {
            case 100:
                activity.dismissDialog();
                break;
            case 200:
                activity.initData2();
                break;
            case 202:
                activity.clearContent();
                break;
            case 203:
                activity.addNoDataView();
                break;
            case 204:
                activity.showLoading();
                break;
            case 205:
                activity.hideLoadingLayout();
                break;
            case 206:
                activity.showDialog();
                break;
            default:
                break;
        }
        // Returning false means the Handler's own handleMessage still runs after this callback for
        // every code.
        return false;
    }
}
