/*
 * Passes clicks on the settle view's buy button to its OnSettleViewButtonListener, and ignores the
 * click when no listener is set.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

class SettleViewClickListener implements View.OnClickListener {
    final TopicBuySettleView settleView;

    SettleViewClickListener(TopicBuySettleView settleView) {
        this.settleView = settleView;
    }

    @Override
    public void onClick(View view) {
        if (settleView.getOnSettleViewButtonListener() != null) {
            settleView.getOnSettleViewButtonListener().onSettleButtonClick();
        }
    }
}
