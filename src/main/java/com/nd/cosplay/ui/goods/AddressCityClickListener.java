/*
 * Routes taps on the city-picker screen by view id. The action bar back button closes the
 * activity, and the province and city labels open their lists.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

import com.nd.cosplay.R;

class AddressCityClickListener implements View.OnClickListener {
	final GoodsAddressCityActivity activity;
	
	AddressCityClickListener(GoodsAddressCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_actionbar_return_back:
			this.activity.finish();
			return;

		case R.id.goods_address_city_province_text:
			this.activity.showProvinceList();
			return;

		case R.id.goods_address_city_city_text:
			this.activity.showCityList();
			return;
		// Taps from any other view are ignored.
		default:
			break;
		}
	}

}
