/*
 * Receives paying-panel events: onOrderPaid gets an order id, which the paying view sends after a
 * cancel, and onOrderPayResult gets the pay outcome with the order.
 */
package com.nd.cosplay.ui.goods.widget;

import com.nd.cosplay.ui.goods.config.ShoppingOrder;

/**
 * 支付结果回调。
 * 
 */
public interface OnOrderPayingListener {
	public abstract void onOrderPaid(long orderId);
	public abstract void onOrderPayResult(boolean result, ShoppingOrder info);
}
