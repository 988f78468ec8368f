/*
 * Dismisses the owning share popup on any click; SharePopup attaches it to its cancel button.
 */
package com.nd.cosplay.ui.share;

import android.view.View;

/**
 * 点击(取消)事件监听器
 */
class ClickDismissListener implements View.OnClickListener {

    final SharePopup popup;

    ClickDismissListener(SharePopup sharePopup) {
        popup = sharePopup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
