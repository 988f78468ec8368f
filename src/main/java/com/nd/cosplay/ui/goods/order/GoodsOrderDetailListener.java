/*
 * Events an order screen reports to its host: payment, pay result, receipt, comment, cancellation
 * and refund; each carries the order id except the pay result.
 */
package com.nd.cosplay.ui.goods.order;

import com.nd.cosplay.ui.goods.config.ShoppingOrder;

public interface GoodsOrderDetailListener {
    public void onOrderPaid(long orderId);
    public void onOrderPayResult(boolean success, ShoppingOrder orderInfo);
    public void onOrderReceived(long orderId);
    public void onOrderCommented(long orderId);
    public void onOrderCancelled(long orderId);
    public void onOrderRefunded(long orderId);
}
