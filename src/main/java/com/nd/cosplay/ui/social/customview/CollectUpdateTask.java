/*
 * UI-thread task posted by ToolbarResponseListener after a successful collect toggle. Unless the
 * hosting activity is finishing, it redraws the collect icon and reports the toolbar's position,
 * collect flag and tag to the toolbar's collect-change listener.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.util.Log;

class CollectUpdateTask implements Runnable {

    final ToolbarResponseListener owner;

    CollectUpdateTask(ToolbarResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The context is cast to Activity, so the toolbar must live in an Activity. A finishing
        // activity makes the task skip both the icon update and the listener.
        if(((Activity)owner.toolbar.getContext()).isFinishing()) {
            Log.w("ToolbarView", "the activity is finishing.");
            return;
        }

        owner.toolbar.updateCollectIcon();

        if(owner.toolbar.onCollectChangedListener != null) {
            owner.toolbar.onCollectChangedListener.onPraiseChanged(owner.toolbar.getPosition(),
                                                                    owner.toolbar.getIsCollect(), 
                                                                    owner.toolbar.getTag());
        }
    }
}
