/*
 * Maps an order status code to its display label; codes 1 to 6 each have a label, running from
 * awaiting payment to cancelled.
 */
package com.nd.cosplay.ui.goods.order;

public class GoodsOrderStatus {
    public static String getStatusText(int status) {
        // Any other code, such as 0 or 7, leaves this empty default as the result.
        String statusString = "";
        switch (status) {
            case 1:
                statusString = "待付款";
                break;
            case 2:
                statusString = "待发货";
                break;
            case 3:
                statusString = "待收货";
                break;
            case 4:
                statusString = "待评价";
                break;
            case 5:
                statusString = "已完成";
                break;
            case 6:
                statusString = "已取消";
                break;
        }
        return statusString;
    }
}
