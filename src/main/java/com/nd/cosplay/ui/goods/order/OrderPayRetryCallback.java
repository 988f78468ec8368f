/*
 * LoginCallback handed to SocialUiUtils after a failed create-order reply; on completion it calls
 * the activity's submitOrder.
 */
package com.nd.cosplay.ui.goods.order;

import com.nd.cosplay.session.LoginCallback;

class OrderPayRetryCallback implements LoginCallback {

    final GoodsOrderResponseCallback outer;

    OrderPayRetryCallback(GoodsOrderResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        outer.activity.submitOrder();
    }
}
