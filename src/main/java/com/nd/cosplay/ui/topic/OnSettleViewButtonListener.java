/*
 * Callback the settle view fires when its buy button is clicked.
 */
package com.nd.cosplay.ui.topic;

public interface OnSettleViewButtonListener {
    /**
     * 点击购买按钮时回调
     */
    public void onSettleButtonClick();
}
