/*
 * Back button handler that finishes the whole host activity, not just the mall fragment.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class PeripheralMallBackClickListener implements View.OnClickListener {
    final PeripheralMallFragment fragment;

    PeripheralMallBackClickListener(PeripheralMallFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
