/*
 * Click handler that closes the given CreditMallActivity by calling finish on it whenever its view
 * is tapped.
 */
package com.nd.cosplay.ui.credit;

import android.view.View;

class CreditMallCloseListener implements View.OnClickListener {

    final CreditMallActivity activity;

    CreditMallCloseListener(CreditMallActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
