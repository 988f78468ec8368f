/*
 * Shows the msg_downloaded_resource_toast string as a toast through the manager fragment's
 * context, without checking the activity's state.
 */
package com.nd.cosplay.ui.topic;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;

class ShowResourceToastRunnable implements Runnable {
    final TopicManagerFragment fragment;

    ShowResourceToastRunnable(TopicManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.show(fragment.getContext(), fragment.getContext()
                .getResources().getString(R.string.msg_downloaded_resource_toast));
    }
}
