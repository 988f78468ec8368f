/*
 * Click handler for the ranking button. It logs a CreditCash analytics event first, then starts
 * CreditRankActivity with the owning activity's context.
 */
package com.nd.cosplay.ui.credit;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;

class CreditCashRankListener implements View.OnClickListener {

    final CreditCashActivity activity;

    CreditCashRankListener(CreditCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //自定义事件埋点 - 排行榜
        EventLogger.logEvent(activity.getContext(), "CreditCash", "排行榜");

        CreditRankActivity.start(activity.getContext());
    }
}
