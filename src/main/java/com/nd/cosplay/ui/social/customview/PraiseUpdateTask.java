/*
 * UI-thread task posted after a successful praise toggle. Unless the context is null or the
 * activity is finishing, it redraws the praise icon and notifies the toolbar's praise-change
 * listener with position, praise flag and tag.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.util.Log;

class PraiseUpdateTask implements Runnable {

    final ToolbarResponseListener owner;

    PraiseUpdateTask(ToolbarResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The null check comes first, so the Activity cast is never applied to a null context.
        if(owner.toolbar.getContext() == null 
                || ((Activity)owner.toolbar.getContext()).isFinishing()) {
            Log.w("ToolbarView", "the activity is finishing.");
            return;
        }

        owner.toolbar.updatePraiseIcon();

        if(owner.toolbar.onPraiseChangedListener != null) {
            owner.toolbar.onPraiseChangedListener.onCollectChanged(owner.toolbar.getPosition(),
                                                                 owner.toolbar.getIsPraise(),
                                                                 owner.toolbar.getTag());
        }
    }

};
