/*
 * Closes the menu panel when the dismiss button or the shade is clicked, playing the pop-out
 * animation and hiding the layout; other views are ignored.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nd.cosplay.R;

class PanelDismissClickListener implements View.OnClickListener {
	final GoodsMyShopingActivity activity;

	PanelDismissClickListener(GoodsMyShopingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		int i = v.getId();
		if ((i == R.id.dismiss) || (i == R.id.shade)) {
			this.activity.menuLayout.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.menu_pop_out));
			this.activity.menuLayout.setVisibility(View.GONE);
		}
	}
}
