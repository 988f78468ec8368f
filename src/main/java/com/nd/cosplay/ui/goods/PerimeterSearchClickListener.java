/*
 * On any tap, opens the perimeter search activity from the perimeter fragment's host activity.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class PerimeterSearchClickListener implements View.OnClickListener {
    final GoodsMallPerimeterFragment fragment;

    PerimeterSearchClickListener(GoodsMallPerimeterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GoodsMallPerimeterSearchActivity.start(this.fragment.getActivity());
    }
}
