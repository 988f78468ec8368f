/*
 * Runnable that calls refreshCosplay on the fragment, so the refresh can be handed to anything
 * that takes a Runnable.
 */
package com.nd.cosplay.ui.cosplay.activity;

class DeferredRefreshTask implements Runnable {
    final FragementCosplay cosplay;

    DeferredRefreshTask(FragementCosplay cosplay) {
        this.cosplay = cosplay;
    }

    @Override
    public void run() {
        this.cosplay.refreshCosplay();
    }
}
