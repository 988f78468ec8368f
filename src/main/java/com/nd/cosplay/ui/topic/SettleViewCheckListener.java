/*
 * Passes user changes to the settle view's select-all checkbox on to its
 * OnSettleViewCheckBoxListener, and records the state in allChecked.
 */
package com.nd.cosplay.ui.topic;

import android.util.Log;
import android.widget.CompoundButton;

class SettleViewCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TopicBuySettleView settleView;

    SettleViewCheckListener(TopicBuySettleView settleView) {
        this.settleView = settleView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d(TopicBuySettleView.TAG, "onCheckedChanged: isChecked:" + isChecked + " isPressed:" + buttonView.isPressed());
        // isPressed filters out changes that were not made by a touch, such as a setChecked call
        // from code. allChecked is also left unchanged when no listener is set.
        if (buttonView.isPressed()) {
            if (settleView.getOnSettleViewCheckBoxListener() != null) {
                settleView.allChecked = isChecked;
                settleView.getOnSettleViewCheckBoxListener().onCheckChanged(isChecked);
            }
        }
    }
}
