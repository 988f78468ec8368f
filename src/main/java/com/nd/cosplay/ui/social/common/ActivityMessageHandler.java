/*
 * Turns message codes posted to BaseViewPagerFragmentActivity's handler into UI actions on that
 * activity. The actions are loading the next page, showing or dismissing its progress dialog with
 * the loading text, and switching emptyView and contentView between visible and gone.
 */
package com.nd.cosplay.ui.social.common;

import com.nd.cosplay.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Activity消息处理函数
 */
class ActivityMessageHandler implements Handler.Callback {
	final BaseViewPagerFragmentActivity activity;
	
	ActivityMessageHandler(BaseViewPagerFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOAD_DATA:
			activity.loadPageData();
			break;
		case MSG_SHOW_LOADING:
			// Dialog steps are skipped when the activity has no progressDialog. contentView and
			// emptyView get no such check, so they must be set before their codes are sent.
			if (activity.progressDialog != null) {
				activity.progressDialog.showWithMessage(activity.getApplication(),activity.getString( R.string.cos_cosplayloading),true);
			}
			break;
		case MSG_HIDE_LOADING:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			break;
		case MSG_CLEAR_CONTENT:
			activity.contentView.setVisibility(View.GONE);
			break;
		case MSG_SHOW_CONTENT:
			activity.contentView.setVisibility(View.VISIBLE);
			break;
		// One message settles the whole screen: the empty view is shown, content is hidden and the
		// dialog is dismissed.
		case MSG_SHOW_EMPTY:
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.contentView.setVisibility(View.GONE);
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			break;
		case MSG_HIDE_EMPTY:
			activity.emptyView.setVisibility(View.GONE);
			break;
		}
		// Returning false means the Handler still runs its own handleMessage after this callback.
		return false;
	}

	/**
	 * These values must equal the codes the activity sends; for example showProgress posts 206,
	 * which is handled here as MSG_SHOW_LOADING.
	 */
	private static final int MSG_LOAD_DATA = 200;

	private static final int MSG_HIDE_LOADING = 100;

	private static final int MSG_SHOW_LOADING = 206;

	private static final int MSG_CLEAR_CONTENT = 202;

	private static final int MSG_SHOW_CONTENT = 203;

	private static final int MSG_SHOW_EMPTY = 204;

	private static final int MSG_HIDE_EMPTY = 205;

}
