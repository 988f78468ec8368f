/*
 * Receives the outcome of the startup version check and decides how the launch ends. Type 1
 * navigates on with onceBoot false, type 3 with onceBoot true, and any other type finishes
 * StartActivity without navigating. The json argument is not read.
 */
package com.nd.cosplay.ui.preference;

import com.nd.cosplay.update.UpdateVersionInfo;

class StartVersionListener implements UpdateVersionInfo.VersionUpdateListener {
    final StartActivity activity;

    StartVersionListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyVersion(int type, String json) {
        switch (type) {
            case 1:
                activity.navigateNext(activity.firstRun, false);
                break;
            case 3:
                activity.navigateNext(activity.firstRun, true);
                break;
            default:
                activity.finish();
                break;
        }
    }
}
