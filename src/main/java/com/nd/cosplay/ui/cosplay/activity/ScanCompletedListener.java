/*
 * Media-scan callback that does its work by sending an empty message to the handler, so
 * ScanResultHandler reacts on that handler's thread rather than inside the scanner's callback.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    final SaveToGalleryListener owner;
    final Handler handler;

    ScanCompletedListener(SaveToGalleryListener owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Message msg = handler.obtainMessage();
        handler.sendMessage(msg);
    }

}
