/*
 * Closes the share popup on any touch of its content, clearing focus first and returning true to
 * consume the event.
 */
package com.nd.cosplay.ui.share;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭弹窗
 */
class TouchDismissListener implements View.OnTouchListener {

    final SharePopup popup;

    TouchDismissListener(SharePopup sharePopup) {
        popup = sharePopup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        popup.setFocusable(false);
        popup.dismiss();
        return true;
    }

}
