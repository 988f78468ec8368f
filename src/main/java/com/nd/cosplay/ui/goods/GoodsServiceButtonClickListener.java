/*
 * Handles the contact-service button on the goods page. A logged-out user is sent to login for a
 * result with request code 10005. For a logged-in user, the event is logged and the activity's
 * loadComments is called.
 */
package com.nd.cosplay.ui.goods;

import android.content.Intent;
import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class GoodsServiceButtonClickListener implements View.OnClickListener {
    final GoodsConcreteMainActivity activity;

    GoodsServiceButtonClickListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
            this.activity.startActivityForResult(new Intent(this.activity, UserLoginActivity.class), 10005);
            return;
        }
        EventLogger.logEvent(this.activity, "联系客服", "", 0L);
        this.activity.loadComments();
    }
}
