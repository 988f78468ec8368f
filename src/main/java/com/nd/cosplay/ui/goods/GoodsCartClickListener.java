/*
 * Opens the cart from the goods page when the user session is logged in. Without a login, it
 * launches the login activity for a result under request code 10003 and returns early.
 */
package com.nd.cosplay.ui.goods;

import android.content.Intent;
import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.goods.cart.GoodsCartActivity;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class GoodsCartClickListener implements View.OnClickListener {
    final GoodsConcreteMainActivity activity;

    GoodsCartClickListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
            this.activity.startActivityForResult(new Intent(this.activity, UserLoginActivity.class), 10003);
            return;
        }
        // The cart event, with an empty label and zero value, is recorded only when the cart
        // actually opens.
        EventLogger.logEvent(this.activity, "购物车", "", 0L);
        GoodsCartActivity.start(this.activity);
    }
}
