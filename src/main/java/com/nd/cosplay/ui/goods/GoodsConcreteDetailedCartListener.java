/*
 * Handles the cart button on the detailed goods screen. A logged-out user is sent to the login
 * screen for a result. A logged-in user has the click logged, and the cart screen opens.
 */
package com.nd.cosplay.ui.goods;

import android.content.Intent;
import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.goods.cart.GoodsCartActivity;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class GoodsConcreteDetailedCartListener implements View.OnClickListener {

    final GoodsConcreteDetailedActivity activity;

    GoodsConcreteDetailedCartListener(GoodsConcreteDetailedActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {

        if (!UserSession.getInstance().isLoggedIn()) {
            // Request code 10003 marks the login return from this button, as opposed to 10005 from
            // the service button.
            activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), 10003);
        } else {
            EventLogger.logEvent(activity, "购物车", "", 0L);
            GoodsCartActivity.start(activity);
        }
    }
}
