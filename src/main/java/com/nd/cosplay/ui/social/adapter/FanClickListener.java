/*
 * Handles taps inside a fan row, where each tappable view carries its row position as a tag. Taps
 * on profile areas log the click and open that user's home. The follow button toggles following
 * through the API, or sends a user who is not logged in to the login screen first.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.Fan;
import com.nd.cosplay.ui.social.webapi.jsondata.FanPostData;

class FanClickListener implements View.OnClickListener {
    final FanListAdapter adapter;
    FanClickListener( FanListAdapter fanlistadapter1){
        adapter = fanlistadapter1;
    }

    @Override
    public void onClick( View view) {
        // The tag is the Integer set in bindFanItem, and parsing its string form gives the
        // position back.
        int position = Integer.parseInt(view.getTag().toString());
        Fan fan = adapter.getItem(position);
        FanPostData postData;

        if( fan == null){
            return;
        }

        switch( view.getId()){
            default:
                break;
            case R.id.following_count:
            case R.id.pic_count:
            case R.id.fans_count:
            case R.id.stat_label:
            case R.id.nickname:
            case R.id.avatar:
                EventLogger.logUserClick( adapter.context, fan.getID());
                ActivityUtil.startUserHomeActivity( adapter.context, fan.getID());
                break;
            case R.id.follow_button:
                if(!UserSession.getInstance().isLoggedIn()){
                    ActivityUtil.startLoginActivity( adapter.context);
                    break;
                }

                // The request flips the current state: isFollow 0 sends 1 (follow), and any other
                // value sends 0 (unfollow).
                int isFollow = 0;
                if(fan.getIsFollow() == 0){
                    isFollow = 1;
                }
                // The post data carries the row position so the row can be updated when the server
                // answers.
                postData = new FanPostData( fan.getID(), position, isFollow);
                ApiClient.getInstance().userAttention( fan.getID(), isFollow, postData, adapter.requestCallback);
                break;
        }
    }
}
