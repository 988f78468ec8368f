/*
 * Confirm/cancel callback holding one file path: confirming returns that path through the
 * activity's returnResult, and cancelling does nothing.
 */
package com.nd.cosplay.ui.cosplay.activity;

class FilePathActionCallback implements ActionCallback {
    final ImageFolderGridActivity activity;
    final String filePath;

    FilePathActionCallback(ImageFolderGridActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onConfirm() {
        this.activity.returnResult(this.filePath);
    }

    @Override
    public void onCancel() {
    }
}
