/*
 * Click handler for AboutUs that routes by view id. The back button finishes the screen. The
 * update row starts an AppUpdater check with argument 1 and logs a "Setting" event. Any other id
 * is ignored.
 */
package com.nd.cosplay.ui.preference;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.update.AppUpdater;

class AboutUsClickListener implements View.OnClickListener {
    final AboutUs aboutUs;

    AboutUsClickListener(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBt:
                aboutUs.finish();
                break;
            case R.id.about_us_update_layout:
                new AppUpdater(aboutUs).checkUpdate(1);
                EventLogger.logEvent(aboutUs.getContext(), "Setting", aboutUs.getString(R.string.preferences_setting_update_version));
                break;
            default:
                break;
        }
    }
}
