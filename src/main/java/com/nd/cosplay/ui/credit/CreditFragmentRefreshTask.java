/*
 * UI-thread task that rewrites the CreditFragment header from its stored totals. It skips the
 * update and logs a warning when the fragment has no context or its activity is finishing.
 */
package com.nd.cosplay.ui.credit;

import android.app.Activity;
import android.util.Log;

class CreditFragmentRefreshTask implements Runnable {

    final CreditFragment fragment;

    CreditFragmentRefreshTask(CreditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() != null && !((Activity) fragment.getContext()).isFinishing()) {
            fragment.bindCreditValues();
        } else {
            Log.w(CreditFragment.classTag, "the activity is finishing.");
        }
    }
}
