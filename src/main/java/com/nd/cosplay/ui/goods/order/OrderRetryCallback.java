/*
 * LoginCallback handed to SocialUiUtils after a failed pay-request reply; on completion it calls
 * the activity's confirmOrder.
 */
package com.nd.cosplay.ui.goods.order;

import com.nd.cosplay.session.LoginCallback;

class OrderRetryCallback implements LoginCallback {

    final GoodsOrderResponseCallback outer;

    OrderRetryCallback(GoodsOrderResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        outer.activity.confirmOrder();
    }
}
