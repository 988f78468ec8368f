/*
 * Shows the user's avatar and nickname in the store fragment, but only while it has a context
 * whose Activity is not finishing; otherwise it logs a warning. getContext() is cast to Activity,
 * so the fragment must be hosted by one.
 */
package com.nd.cosplay.ui.goods;

import android.app.Activity;
import android.util.Log;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.UserBasicInfoData;
import com.nostra13.universalimageloader.core.ImageLoader;

class UserInfoDisplayer implements Runnable {
	final GoodsMyStoreFragment fragment;

	final UserBasicInfoData userData;

	UserInfoDisplayer(GoodsMyStoreFragment fragment, UserBasicInfoData userData) {
		this.fragment = fragment;
		this.userData = userData;
	}
	@Override
	public void run() {
		if(fragment.getContext() != null
				&& !(((Activity)fragment.getContext()).isFinishing()) ) {

			String mIconFile = userData.getUserBasicInfo().getIcon();
			// The image loader fetches the icon URL into avatarView asynchronously, with options
			// built from avatar_default.
			ImageLoader.getInstance().displayImage(mIconFile,
					fragment.avatarView,ImageLoaderHelper.defaultOptions(R.drawable.avatar_default) );
			fragment.userNameText.setText(userData.getUserBasicInfo().getNickName());
		}else {
			Log.w(GoodsMyStoreFragment.TAG2, "the activity is finishing.");
		}
	}
}
