/*
 * Handles taps on a praiser row's avatar, nickname, counts text and follow button, finding the row
 * from the view tag that bindItem sets. Profile taps open the user's home page. A follow tap sends
 * the request when the user is logged in; otherwise it opens login and registers a
 * LoginFollowCallback to send the request afterwards.
 */
package com.nd.cosplay.ui.social.adapter;

import android.util.Log;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class PraiserActionListener implements View.OnClickListener {

	final PraiserListAdapter adapter;

	PraiserActionListener(PraiserListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// bindItem tags these views with the row position as an Integer.
		int index = Integer.parseInt(v.getTag().toString());

        PraiserInfo praiser = adapter.self.getItem(index);
        if (praiser == null) {
            return;
        }

        switch (v.getId()) {
	        case R.id.comment_image_view:
	        case R.id.comment_nickname_view:
	        case R.id.item_praise_count:
	            ActivityUtil.startUserHomeActivity(adapter.context, praiser.getUin());
	            break;
	        case R.id.focus_button:
	            if (UserSession.getInstance().isLoggedIn()) {
	                attention(praiser, index);
	            } else {
		            ActivityUtil.startLoginActivity(adapter.context);

		            // The registered callback sends the request only if the user is logged in once
		            // the login screen reports back.
		            UserLoginActivity.setResultHandler(new LoginFollowCallback(this, praiser, index));
	            }
	            break;
	        default:
	            break;
        }
	}

	void attention(PraiserInfo praiser, int position){
		Log.d("PraiserListAdatpter", "userAttention Id:" + String.valueOf(praiser.getUin()));
		// Asks for the opposite of the current state: 1 to follow when isFollow is 0, otherwise 0
		// to unfollow. The row position goes along so that FollowResponseListener can find the
		// item.
		int action = praiser.getIsFollow() == 0 ? 1 : 0;
        ApiClient.getInstance().userAttention(praiser.getUin(), action,
                position, adapter.followCallback);
	}

}
