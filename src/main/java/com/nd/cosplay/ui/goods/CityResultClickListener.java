/*
 * Closes the address picker when a district is tapped, returning the province, city and district
 * names joined into one string.
 */
package com.nd.cosplay.ui.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.goods.adapter.NameValuePair;

class CityResultClickListener implements AdapterView.OnItemClickListener {
    final GoodsAddressCityActivity activity;

    CityResultClickListener(GoodsAddressCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedDistrict = ((NameValuePair) parent.getItemAtPosition(position)).getName();
        Intent data = new Intent();
        // Each name is followed by a space, so for "A", "B" and "C" the extra is "A B C " with a
        // trailing space. Province and city must already be set by the earlier taps.
        data.putExtra("address", this.activity.selectedProvince + " " + this.activity.selectedCity + " " + this.activity.selectedDistrict + " ");
        // -1 is Activity.RESULT_OK.
        this.activity.setResult(-1, data);
        this.activity.finish();
    }
}
