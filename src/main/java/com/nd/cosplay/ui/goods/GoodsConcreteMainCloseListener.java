/*
 * Closes the main goods screen. When the activity's backToActivityFlag is set, the goods list is
 * also brought to the front after finishing.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class GoodsConcreteMainCloseListener implements View.OnClickListener {

    final GoodsConcreteMainActivity activity;

    GoodsConcreteMainCloseListener(GoodsConcreteMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

        if (activity.backToActivityFlag){
            activity.bringGoodsListToFront();
        }
    }
}
