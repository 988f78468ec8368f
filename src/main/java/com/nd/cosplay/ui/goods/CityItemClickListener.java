package com.nd.cosplay.ui.goods;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.goods.adapter.CityItem;

/**
 * Records the tapped city's name and id before updateSelection and the callback run, because both
 * read these fields.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsAddressCityActivity activity;

	CityItemClickListener(GoodsAddressCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.cityName = ((CityItem) parent.getItemAtPosition(position)).getName();
		activity.cityId = ((CityItem) parent.getItemAtPosition(position)).getId();
		activity.updateSelection();
		activity.cityText.setText(activity.cityName);
		activity.onCitySelected(activity.cityId);
	}
}
