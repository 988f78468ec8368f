/*
 * On a click of the discovery fragment's see-more view, writes a debug log and a page event, then
 * starts ActivityMainActivity from the fragment.
 */
package com.nd.cosplay.ui.social.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.activity.ActivityMainActivity;

class SeeMoreClickListener implements View.OnClickListener {
    final SocialDiscoveryFragment fragment;

    SeeMoreClickListener(SocialDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("SocialDiscoveryFragment", "OnSeekMoreClickListener");
        // The event name is a fixed escaped string, and the extra value passed is empty.
        EventLogger.logPageEvent(fragment.getActivity(), "\u6d3b\u52a8\u66f4\u591a", "");
        fragment.startActivity(new Intent(fragment.getActivity(),
                ActivityMainActivity.class));
    }
}
