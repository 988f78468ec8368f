/*
 * ActionSheetPopupWindow calls this with the tapped button, then dismisses itself.
 */
package com.nd.cosplay.ui.social.common;

import android.view.View;

/**
 * ActionSheet中点击按钮的事件监听器
 */
public interface OnActionClickListener {
    void onClick(View view);
}
