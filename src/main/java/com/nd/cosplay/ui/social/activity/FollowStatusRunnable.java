/*
 * Sets the follow button from the activity's topic info. When the context is null or the hosting
 * Activity is finishing, it logs a warning and skips the update.
 */
package com.nd.cosplay.ui.social.activity;

import android.app.Activity;
import android.util.Log;

class FollowStatusRunnable implements Runnable {
	final AlbumTopicRelatedActivity activity;
	
	FollowStatusRunnable(AlbumTopicRelatedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.getContext() != null) {
			// The cast assumes the context is an Activity.
			if (((Activity)activity.getContext()).isFinishing()) {
				Log.w(AlbumTopicRelatedActivity.TAG, "the activity is finishing.");
				return;
			}

			activity.updateFollowButton(activity.topicInfo.getIsFollow());
		}
		else {
			Log.w(AlbumTopicRelatedActivity.TAG, "the activity is finishing.");
			return;
		}
	}
}
