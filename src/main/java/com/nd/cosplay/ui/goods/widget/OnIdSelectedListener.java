/*
 * Callback with the id of an order reported as received.
 */
package com.nd.cosplay.ui.goods.widget;

public interface OnIdSelectedListener {
    public void onOrderReceived(long orderId);
}
