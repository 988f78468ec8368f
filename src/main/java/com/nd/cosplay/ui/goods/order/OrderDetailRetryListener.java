/*
 * When the login callback completes, calls reloadOrder on the fragment reached through the
 * OrderDetailResponseHandler, retrying the order-detail request.
 */
package com.nd.cosplay.ui.goods.order;

import com.nd.cosplay.session.LoginCallback;

class OrderDetailRetryListener implements LoginCallback {
    final OrderDetailResponseHandler handler;

    OrderDetailRetryListener(OrderDetailResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onComplete() {
        this.handler.fragment.reloadOrder();
    }
}
