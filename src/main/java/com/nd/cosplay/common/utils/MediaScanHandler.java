/*
 * Handles scan messages on the looper of the thread that created it. Message 1 hides the wait
 * dialog, then either shows a two-second no-pictures dialog when no album was found or forwards
 * message 1 to the caller's result handler; message 2 is accepted and ignored.
 */
package com.nd.cosplay.common.utils;

import android.os.Handler;
import android.os.Message;

import com.nd.cosplay.R;

class MediaScanHandler extends Handler{
    final AlbumLoader owner;

    MediaScanHandler(AlbumLoader loader){
        super();
        owner = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // 扫描完成
                owner.onScanFinished();
                // An empty result with no activity set reports nothing at all.
                if (AlbumLoader.folders == null || AlbumLoader.folders.size() == 0) {
                    if (owner.activity != null) {
                        AlbumLoader.showTimedDialog(owner.activity, R.string.no_picture_in_sd_card, 1000 * 2);
                    }
                } else {
                    if (owner.resultHandler != null) {
                        owner.resultHandler.sendEmptyMessage(1);
                    }
                }
                break;
            case 2:
                break;
        }
    }

}
