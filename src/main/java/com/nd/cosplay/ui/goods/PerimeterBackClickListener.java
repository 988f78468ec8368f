/*
 * On any tap, closes the activity that hosts the perimeter fragment.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class PerimeterBackClickListener implements View.OnClickListener {
    final GoodsMallPerimeterFragment fragment;

    PerimeterBackClickListener(GoodsMallPerimeterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
