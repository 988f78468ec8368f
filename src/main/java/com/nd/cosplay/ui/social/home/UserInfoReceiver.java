/*
 * Receives the user-info load broadcast that the collection fragments send from onEditCancelled.
 * It logs every action it gets together with the home fragment's user id. It then checks whether
 * the action matches and the USER_ID extra, which defaults to 0, equals that id.
 */
package com.nd.cosplay.ui.social.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class UserInfoReceiver extends BroadcastReceiver {
    final SocialUserHomePageFragment fragment;

    UserInfoReceiver(SocialUserHomePageFragment f) {
        fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("SocialUserHomePageFragment", fragment.userId + " boReceiver==" + action);
        // An intent without an action makes equals throw a NullPointerException.
        if (action.equals("com.nd.cosplay.userinfo.load") && intent.getLongExtra("USER_ID", 0) == fragment.userId) {
        }
    }
}
