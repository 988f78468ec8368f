package com.nd.cosplay.ui.goods;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.goods.adapter.NameValuePair;

/**
 * Records the tapped province's name and code before the city list is shown and loaded, because
 * both read these fields.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsAddressCityActivity activity;

	CityItemClickListener(GoodsAddressCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedProvince = ((NameValuePair) parent.getItemAtPosition(position)).getName();
		activity.provinceCode = ((NameValuePair) parent.getItemAtPosition(position)).getValue();
		activity.showCityList();
		activity.cityText.setText(activity.selectedProvince);
		activity.loadCities(activity.provinceCode);
	}
}
