/*
 * Task that refreshes the credit values shown by a CreditMallFragment. It does nothing but log a
 * warning once the fragment has no context or its Activity is finishing, and the context must be
 * an Activity for the cast to work.
 */
package com.nd.cosplay.ui.credit;

import android.app.Activity;
import android.util.Log;

class CreditMallRefreshRunnable implements Runnable {

    final CreditMallFragment fragment;

    CreditMallRefreshRunnable(CreditMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null || ((Activity) fragment.getContext()).isFinishing()) {
            Log.w(CreditMallFragment.classTag, "the activity is finishing.");
        } else {
            fragment.bindCreditValues();
        }
    }
}
