/*
 * Passes the CreditFragment's current context to CreditRuleActivity.start on every click, so the
 * screen opens from whichever host the fragment is attached to.
 */
package com.nd.cosplay.ui.credit;

import android.view.View;

/**
 * 打开规则说明界面
 */
class CreditRuleClickListener implements View.OnClickListener {

    final CreditFragment fragment;

    CreditRuleClickListener(CreditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CreditRuleActivity.start(fragment.getContext());
    }
}
