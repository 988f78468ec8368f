/*
 * Click handler for the bottom tab buttons. Each tab shows its fragment through
 * MainActivity.showFragment, records itself as lastCheckedButtonId and logs a tab event. The third
 * tab needs a login; without one it opens the login screen for result with code 10002, and
 * onActivityResult then finishes the switch.
 */
package com.nd.cosplay.ui.main;

import android.content.Intent;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.activity.DynamicMainFragment;
import com.nd.cosplay.ui.social.home.HomeMainFragment;
import com.nd.cosplay.ui.social.home.SocialDiscoveryFragment;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class TabClickListener implements View.OnClickListener {
	final MainActivity activity;

	TabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A click on any other view id does nothing.
		switch (v.getId()) {
			case R.id.main_tab_0: {
				activity.showFragment(HomeMainFragment.getInstance());
				activity.lastCheckedButtonId = R.id.main_tab_0;
				EventLogger.logEvent(activity, activity.getString(R.string.tab1_umeng_id));
			} break;

			case R.id.main_tab_1: {
				activity.showFragment(SocialDiscoveryFragment.getInstance());
				activity.lastCheckedButtonId = R.id.main_tab_1;
				EventLogger.logEvent(activity, activity.getString(R.string.tab2_umeng_id));
			} break;

			case R.id.main_tab_3: {
				// lastCheckedButtonId is left unchanged here, so a cancelled login can re-check
				// the previous tab.
				if (!UserSession.getInstance().isLoggedIn()) {
					Intent intent = new Intent(activity, UserLoginActivity.class);
					activity.startActivityForResult(intent, 10002);
				}
				else {
					activity.showFragment(DynamicMainFragment.getInstance());
					activity.lastCheckedButtonId = R.id.main_tab_3;
	                EventLogger.logEvent(activity, activity.getString(R.string.tab3_umeng_id));
				}
			} break;

			case R.id.main_tab_4: {
				// showUserHomePage fills in the current user's uin before the fragment is shown.
				activity.showUserHomePage();
				activity.lastCheckedButtonId = R.id.main_tab_4;
                EventLogger.logEvent(activity, activity.getString(R.string.tab5_umeng_id));
			} break;
		}
	}
}
