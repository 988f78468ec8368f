/*
 * Opens the shopping cart from the goods page, but only for a logged-in user. Otherwise it starts
 * the login screen for a result with request code 10003 and returns.
 */
package com.nd.cosplay.ui.goods;

import android.content.Intent;
import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.goods.cart.GoodsCartActivity;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class GoodsCartButtonClickListener implements View.OnClickListener {
    final GoodsConcreteMainActivity activity;

    GoodsCartButtonClickListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
            this.activity.startActivityForResult(new Intent(this.activity, UserLoginActivity.class), 10003);
            return;
        }
        // Logged only on the path that actually opens the cart, with an empty label and a zero
        // value.
        EventLogger.logEvent(this.activity, "购物车", "", 0L);
        GoodsCartActivity.start(this.activity);
    }
}
