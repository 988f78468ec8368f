/*
 * Task that rebinds the rank view of a CreditRankConcreteFragment. It only logs a warning when the
 * fragment has no context or its Activity is finishing, and the context must be an Activity for
 * the cast to work.
 */
package com.nd.cosplay.ui.credit;

import android.app.Activity;
import android.util.Log;

class CreditRankRefreshRunnable implements Runnable {

    final CreditRankConcreteFragment fragment;

    CreditRankRefreshRunnable(CreditRankConcreteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null || ((Activity) fragment.getContext()).isFinishing()) {
            Log.w(CreditRankConcreteFragment.classTag, "the activity is finishing.");
        } else {
            fragment.bindRankView();
        }
    }
}
