/*
 * LoginCallback handed to SocialUiUtils after a failed reply to the cancel request code; on
 * completion it calls the activity's submitOrderFree.
 */
package com.nd.cosplay.ui.goods.order;

import com.nd.cosplay.session.LoginCallback;

class ProductOrderRetryCallback implements LoginCallback {

    final GoodsOrderResponseCallback outer;

    ProductOrderRetryCallback(GoodsOrderResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        outer.activity.submitOrderFree();
    }
}
