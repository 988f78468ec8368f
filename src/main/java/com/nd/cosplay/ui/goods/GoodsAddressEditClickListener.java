/*
 * Routes clicks on the address edit screen to the owning activity's fields. Name and phone rows
 * move the cursor to the end of their text fields. Area and detail rows start picker activities
 * for a result, passing along the current text. Every click is dropped while the activity's
 * openType is 1.
 */
package com.nd.cosplay.ui.goods;

import android.content.Intent;
import android.view.View;

import com.nd.cosplay.R;

class GoodsAddressEditClickListener implements View.OnClickListener {

    final GoodsAddressEditActivity activity;

    GoodsAddressEditClickListener(GoodsAddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // clicks are ignored while openType is 1
        if (activity.openType == 1) {
            return;
        }

        // A row layout and its inner view share each case, so tapping anywhere on a row has the
        // same effect.
        switch (v.getId()) {
            case R.id.address_edit_name_layout:
            case R.id.address_edit_name:
                activity.nameEdit.setSelection(activity.nameEdit.getText().length());
                break;
            case R.id.address_edit_phone_layout:
            case R.id.address_edit_phone:
                activity.phoneEdit.setSelection(activity.phoneEdit.getText().length());
                break;
            case R.id.address_edit_area:
            case R.id.address_edit_area_layout: {
                Intent intent = new Intent(activity,GoodsAddressCityActivity.class);

                String city = activity.areaText.getText().toString().trim();
                // A blank or whitespace-only area is sent as a null extra, so the city picker gets
                // no prior value; "  " trims to "" and becomes null.
                intent.putExtra("address", city.isEmpty() ? null: city);

                // Request code 10001 tells this result apart from the detail editor's 10002.
                activity.startActivityForResult(intent,10001);
            }
                break;
            case R.id.address_edit_address_layout:
            case R.id.address_edit_address: {
                Intent intent = new Intent(activity,GoodsAddressEditDetailActivity.class);

                // Unlike the area, the detail address is passed untrimmed and even when empty.
                intent.putExtra("address",activity.addressText.getText().toString() );
                activity.startActivityForResult(intent, 10002);
            }
                break;
        }
    }
}
