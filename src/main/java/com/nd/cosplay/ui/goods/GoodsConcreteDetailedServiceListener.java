/*
 * Handles the customer-service button on the detailed goods screen. A logged-out user goes to
 * login for a result with request code 10005. A logged-in user has the event logged, and the
 * activity is asked for contact info.
 */
package com.nd.cosplay.ui.goods;

import android.content.Intent;
import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class GoodsConcreteDetailedServiceListener implements View.OnClickListener {

    final GoodsConcreteDetailedActivity activity;

    GoodsConcreteDetailedServiceListener(GoodsConcreteDetailedActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
            activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), 10005);
        } else {
            EventLogger.logEvent(activity, "联系客服", "", 0L);
            activity.requestContactInfo();
        }
    }
}
