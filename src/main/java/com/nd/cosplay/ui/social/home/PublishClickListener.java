/*
 * Opens the picture publishing screen. On a click it shows the publish notice string through
 * EventLogger.showMessage and then starts PicPublishActivity. The fragment must be attached,
 * because getActivity() is dereferenced.
 */
package com.nd.cosplay.ui.social.home;

import android.content.Intent;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.publish.PicPublishActivity;

class PublishClickListener implements View.OnClickListener {

    final HomeMainFragment f;

    PublishClickListener(HomeMainFragment fragment) {
        f = fragment;
    }

    @Override
    public void onClick(final View v) {
        EventLogger.showMessage(v.getContext(), f.getActivity().getResources().getString(R.string.social_public_notice));
        f.startActivity(new Intent(f.getActivity(), PicPublishActivity.class));
    }
}
