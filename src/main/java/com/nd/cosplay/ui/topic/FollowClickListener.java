/*
 * Handles the follow button for a topic list. A logged-in user's tap flips the follow state
 * through an API call. Otherwise the login screen opens, and a callback retries the flip after
 * login.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class FollowClickListener implements View.OnClickListener {
    final TopicListFragment fragment;

    FollowClickListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    final void toggleFollow(View v) {
        // The target state is the opposite of followStatus: 1 becomes 0 and any other value
        // becomes 1. The API response goes to the fragment's responseCallback.
        int nextState = 1;
        if (fragment.followStatus == 1) {
            nextState = 0;
        }
        // 记录事件
        EventLogger.logFollow(fragment.getContext(),
                fragment.getCategoryCode(), nextState);
        ApiClient.getInstance().categoryTopicsAttention(
                fragment.getStartPage(), nextState, fragment.categoryId,
                nextState, fragment.responseCallback);
    }

    @Override
    public void onClick(View v) {
        if (UserSession.getInstance().isLoggedIn()) {
            toggleFollow(v);
        } else {
            ActivityUtil.startLoginActivity(fragment.getContext());
            UserLoginActivity.setResultHandler(new FollowLoginCallback(this, v));
        }
    }
}
