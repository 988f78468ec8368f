/*
 * Closes the detailed goods screen by finishing its activity when the close control is clicked.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class GoodsConcreteDetailedCloseListener implements View.OnClickListener {

    final GoodsConcreteDetailedActivity activity;

    GoodsConcreteDetailedCloseListener(GoodsConcreteDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
