/*
 * Handles taps on the avatar, nickname, counter text and follow button of a praiser row, reading
 * the row index from the tapped view's tag. The profile views open the user's home page. The
 * follow button sends a follow or unfollow request when the user is logged in; otherwise it opens
 * login and retries through LoginAttentionCallback once login reports back.
 */
package com.nd.cosplay.ui.social.adapter;

import android.util.Log;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.https.ApiClient;

class AttentionClickListener implements View.OnClickListener {

    final PraiserListAdapter2 adapter;

    AttentionClickListener(PraiserListAdapter2 adapter) {
        this.adapter = adapter;
    }

    //-----------------------------------------------------------------------------------------------------
    void toggleAttention(PraiserInfo item, int position) {
        Log.d("SocialSearchUserListAdapter", "userAttention Id:" + String.valueOf(item.getUin()));

        int action = item.getIsFollow() == 0 ? 1 : 0;
        ApiClient.getInstance().userAttention(item.getUin(), action, position, adapter.responseListener);
    }

    //-----------------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // bindItem sets each of these child views' tags to the row position.
        String tag = v.getTag().toString();
        int position = Integer.parseInt(tag);
        PraiserInfo item = adapter.self.getItem(position);
        if (item == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.fans_avatar:
            case R.id.fans_nickname:
            case R.id.fans_fans_counter:
                ActivityUtil.startUserHomeActivity(adapter.context, item.getUin());
                break;

            case R.id.fans_action:
                if (UserSession.getInstance().isLoggedIn()) {
                    toggleAttention(item, position);
                } else {
                    ActivityUtil.startLoginActivity(adapter.context);
                    UserLoginActivity.setResultHandler(new LoginAttentionCallback(this, item, position));
                }
                break;
        }
    }
}
