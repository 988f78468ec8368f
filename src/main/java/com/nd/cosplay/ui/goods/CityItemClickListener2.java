/*
 * Handles a tap on a city row by recording that city on the activity, switching to the district
 * list and requesting the city's districts.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.goods.adapter.NameValuePair;

class CityItemClickListener2 implements AdapterView.OnItemClickListener {
    final GoodsAddressCityActivity activity;

    CityItemClickListener2(GoodsAddressCityActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row item must be a NameValuePair. Its name is shown in cityText, and its value is
        // the code passed to loadDistricts.
        this.activity.selectedCity = ((NameValuePair) parent.getItemAtPosition(position)).getName();
        this.activity.cityCode = ((NameValuePair) parent.getItemAtPosition(position)).getValue();
        this.activity.showDistrictList();
        this.activity.cityText.setText(this.activity.selectedCity);
        this.activity.loadDistricts(this.activity.cityCode);
    }
}
