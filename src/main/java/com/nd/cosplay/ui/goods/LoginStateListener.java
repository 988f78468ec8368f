/*
 * Callback that goes on to checkout only when the user is logged in at the time the event fires.
 * Otherwise it does nothing.
 */
package com.nd.cosplay.ui.goods;

import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.ActionCallback;

class LoginStateListener implements ActionCallback {
    final GoodsTypeSelectActivity activity;

    LoginStateListener(GoodsTypeSelectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onEvent() {
        if (UserSession.getInstance().isLoggedIn()) {
            this.activity.checkoutOrder();
        }
    }
}
