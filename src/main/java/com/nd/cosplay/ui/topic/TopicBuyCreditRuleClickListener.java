/*
 * Opens CreditRuleActivity with the TopicBuyFragment's context when the attached view is clicked.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

import com.nd.cosplay.ui.credit.CreditRuleActivity;

class TopicBuyCreditRuleClickListener implements View.OnClickListener {
    final TopicBuyFragment fragment;

    TopicBuyCreditRuleClickListener(TopicBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CreditRuleActivity.start(fragment.getContext());
    }
}
