/*
 * Adds one to the number select view's count on each click, then refreshes the view to show the
 * new value.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

class NumberIncrementClickListener implements View.OnClickListener {
    final GoodsCartNumberSelectView view;

    NumberIncrementClickListener(GoodsCartNumberSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ++view.number;

        view.refresh();
    }
}
