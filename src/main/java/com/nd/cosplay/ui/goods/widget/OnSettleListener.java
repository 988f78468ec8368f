/*
 * Callback for a tap on the order settle view's button.
 */
package com.nd.cosplay.ui.goods.widget;

public interface OnSettleListener {
    public void onSettle();
}
