/*
 * Opens the user home screen of the ranked account whose avatar or nickname was clicked; clicks on
 * other views do nothing.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankOperateInfo;

class CreditRankClickListener implements OnClickListener {
	final CreditRankAdapter2 owner;

	CreditRankClickListener(CreditRankAdapter2 source) {
		owner = source;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_name:
		case R.id.item_avatar:
			// Reads the Integer position tag that the adapter refreshes on each bind, so it
			// matches the item now shown.
			int position = ((Integer)v.getTag()).intValue();
			CreditRankOperateInfo info = owner.getItem(position);
			ActivityUtil.startUserHomeActivity(owner.context, info.getAccountId());
			break;

		default:
			break;
		}
	}
}
