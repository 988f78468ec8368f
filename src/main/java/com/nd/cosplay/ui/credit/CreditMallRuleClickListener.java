/*
 * Click handler that opens the credit rule screen through CreditRuleActivity.start, using the
 * fragment's current context.
 */
package com.nd.cosplay.ui.credit;

import android.view.View;

class CreditMallRuleClickListener implements View.OnClickListener {

    final CreditMallFragment fragment;

    CreditMallRuleClickListener(CreditMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CreditRuleActivity.start(fragment.getContext());
    }
}
