/*
 * Relays check changes of the settle view's checkbox to its listener, if one is set.
 */
package com.nd.cosplay.ui.goods.widget;

import android.widget.CompoundButton;

class CartSettleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsCartSettleView view;

    CartSettleCheckedListener(GoodsCartSettleView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps get through: a checked change set from code leaves the button unpressed
        // and is not relayed.
        if (buttonView.isPressed()) {
            if (view.getOnSettleViewCheckBoxListener() != null) {
                view.getOnSettleViewCheckBoxListener().onCheckChanged(isChecked);
            }
        }
    }
}
