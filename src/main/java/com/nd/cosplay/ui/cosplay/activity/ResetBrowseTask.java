/*
 * Runnable that reloads the browse activity's current photo info, passing 0 as the second
 * argument.
 */
package com.nd.cosplay.ui.cosplay.activity;

class ResetBrowseTask implements Runnable {
    final CosplayBrowseActivity activity;

    ResetBrowseTask(CosplayBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadImage(activity.photoInfo, 0);
    }
}
