/*
 * Redraws the upload notification when PicUploadNotifier sends message 1. It computes the
 * percentage done from the owner's counters and updates the text and the bar. When the percentage
 * reaches 100, it marks the owner cancelled, shows a toast and removes notification 0.
 */
package com.nd.cosplay.ui.social.publish;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;

/**
 * 上传进度
 */
class PicUploadProgressHandler extends Handler {

    final PicUploadNotifier owner;

    PicUploadProgressHandler(PicUploadNotifier un) {
        this.owner = un;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1: //更新进度
                if (owner.cancelled) return;
                // Example: 2 successes and 1 failure out of 4 give 300 / 4 = 75. totalCount must
                // be nonzero, or the integer division throws ArithmeticException.
                owner.progress = ((owner.successCount + owner.failCount) * 100) / (owner.totalCount);
                // The value is capped at 100 in case more responses arrive than totalCount.
                if (owner.progress > 100) {
                    owner.progress = 100;
                }
                owner.notification.contentView.setTextViewText(R.id.downup_textview_progress, owner.progress + "%");
                owner.notification.contentView.setProgressBar(R.id.downup_progressbar, 100, owner.progress, false);
                owner.notificationManager.notify(0, owner.notification);

                if (owner.progress == 100) {
                    // Because cancelled is set first, any later message returns at the top of this
                    // case.
                    owner.cancelled = true;
                    // The full-success toast needs every upload to succeed; any failure shows the
                    // partial toast.
                    if (owner.successCount == owner.totalCount) {
                        ToastUtils.showToast(owner.context, R.string.upload_end_all);
                    } else if (owner.failCount > 0) {
                        ToastUtils.showToast(owner.context, R.string.upload_end_part);
                    }
                    owner.notificationManager.cancel(0);
                }
                break;
            default:
                break;
        }
    }
}
