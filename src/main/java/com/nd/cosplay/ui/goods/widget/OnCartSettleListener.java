/*
 * Callback for a tap on the cart settle view's button.
 */
package com.nd.cosplay.ui.goods.widget;

public interface OnCartSettleListener {
    public void onSettleClick();
}
