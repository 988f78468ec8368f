/*
 * One-shot layout listener that unregisters itself on the first global layout and then has the
 * adapter recompute how many avatars fit. onGlobalLayout runs on the UI thread, so runOnUiThread
 * runs the SupportLayoutRunnable at once instead of queueing it.
 */
package com.nd.cosplay.ui.social.adapter;

import android.app.Activity;
import android.view.ViewTreeObserver;

//-----------------------------------------------------------------------------------------------------
class SupportLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SupportListAdapter adapter;

    SupportLayoutListener(SupportListAdapter adapter) {
        this.adapter = adapter;
    }

    // ------------------------------------------------------------------------------------------------
    @Override
    public void onGlobalLayout() {
        if (adapter.listView.getViewTreeObserver().isAlive()) {
            adapter.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        // the listview width is 0 if the view is not layout.
        // if so, waiting for view layout
        Activity activity = (Activity) adapter.getContext();
        activity.runOnUiThread(new SupportLayoutRunnable(this));
    }
}
