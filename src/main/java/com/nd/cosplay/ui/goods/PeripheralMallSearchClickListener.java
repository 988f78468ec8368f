/*
 * Search button handler that starts GoodsMallPerimeterSearchActivity from the fragment's host
 * activity.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class PeripheralMallSearchClickListener implements View.OnClickListener {
    final PeripheralMallFragment fragment;

    PeripheralMallSearchClickListener(PeripheralMallFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
         GoodsMallPerimeterSearchActivity.start(this.fragment.getActivity());
    }
}
