/*
 * Click handler for the mall button. It records a custom analytics event under the CreditCash
 * category, then opens CreditMallActivity with the owning activity's context.
 */
package com.nd.cosplay.ui.credit;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;

/**
 * 对应 积分兑换 的 商城点击的监听事件
 */
class CreditCashMallListener implements View.OnClickListener {

    final CreditCashActivity activity;

    CreditCashMallListener(CreditCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //自定义事件埋点 - 进入商城
        EventLogger.logEvent(activity.getContext(), "CreditCash", "进入商城");

        CreditMallActivity.start(activity.getContext());
    }
}
