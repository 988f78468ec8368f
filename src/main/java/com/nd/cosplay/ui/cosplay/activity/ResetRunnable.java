/*
 * Resets the owner's brush and then, if a reset handler exists, posts message 1122 so that
 * ResetHandler performs the interface reset on its own thread.
 */
package com.nd.cosplay.ui.cosplay.activity;

class ResetRunnable implements Runnable {
    final BeautyBackgroundController owner;

    ResetRunnable(BeautyBackgroundController parent) {
        this.owner = parent;
    }

    @Override
    public void run() {
        owner.getBrushManager().resetBrush();
        // With no handler only the brush is reset; the interface is left as it was.
        if (owner.resetHandler != null) {
            owner.resetHandler.sendEmptyMessage(1122);
        }
    }
}
