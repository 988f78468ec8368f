/*
 * On click, logs a click event labelled with the title_name string resource, then starts the
 * social search activity from the home fragment's activity.
 */
package com.nd.cosplay.ui.social.home;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.search.SocialSearchActivity;

class HomeSearchClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        EventLogger.logClick(view.getContext(), fragment.getActivity().getResources().getString(R.string.title_name));
        //跳转到搜索activity
        SocialSearchActivity.start(fragment.getActivity());
    }


    HomeSearchClickListener(HomeMainFragment fragment) {
        this.fragment = fragment;
    }

    final HomeMainFragment fragment;
}
