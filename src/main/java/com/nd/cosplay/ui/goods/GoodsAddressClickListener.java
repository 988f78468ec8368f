/*
 * On any tap, opens the address edit screen from the address list, passing no address and the
 * fixed arguments -1, 3 and false.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class GoodsAddressClickListener implements View.OnClickListener {
    final GoodsAddressActivity activity;

    GoodsAddressClickListener(GoodsAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GoodsAddressEditActivity.launch(activity, null, -1, 3, false);
    }
}
