/*
 * Event listener for UserInformationActivity that calls onReady when event code 3 arrives and
 * ignores all other codes and the data argument.
 */
package com.nd.cosplay.ui.usercenter;

import com.nd.cosplay.app.EventListener;

class UserInfoEventListener implements EventListener {
    final UserInformationActivity activity;

    UserInfoEventListener(final UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int event, Object data) {
        if (event == 3) {
            this.activity.onReady();
        }
    }
}
