/*
 * Runnable that dismisses the fragment's progress dialog when it is showing and then drops the
 * reference.
 */
package com.nd.cosplay.ui.cosplay.activity;

class DismissDialogTask implements Runnable {
    final FragementCosplay cosplay;

    DismissDialogTask(FragementCosplay cosplay) {
        this.cosplay = cosplay;
    }

    @Override
    public void run() {
        // A dialog that exists but is not showing is left alone and stays referenced.
        if(this.cosplay.progressDialog != null && this.cosplay.progressDialog.isShowing()) {
            this.cosplay.progressDialog.dismiss();
            this.cosplay.progressDialog = null;
        }

    }
}
