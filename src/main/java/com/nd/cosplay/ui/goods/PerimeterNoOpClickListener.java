/*
 * Click listener for the perimeter fragment whose onClick body is empty, so taps on views it is
 * set on have no effect.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class PerimeterNoOpClickListener implements View.OnClickListener {
    final GoodsMallPerimeterFragment fragment;

    PerimeterNoOpClickListener(GoodsMallPerimeterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // noop
    }
}
