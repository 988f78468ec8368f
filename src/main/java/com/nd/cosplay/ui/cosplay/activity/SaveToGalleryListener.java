package com.nd.cosplay.ui.cosplay.activity;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.view.View;

/**
 * Saves the background result to the gallery, has the media scanner index it, then switches tab.
 */
class SaveToGalleryListener implements DialogInterface.OnClickListener {

    final BottomMenuController owner;
    final View view;

    SaveToGalleryListener(BottomMenuController owner, View v) {
        this.owner = owner;
        this.view = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Created on the UI thread so the tab switch after the scan runs there, not on the
        // scanner's callback thread.
        Handler handler = new ScanResultHandler(this);
        FragementCosplay.getInstance().getBgTurnHelperOrNull().saveCurrentHistory();
        // The path is read after saveToGallery, so it names the file just written.
        String filePath = FragementCosplay.getInstance().getBgTurnHelperOrNull().getCurrentCreationName();
        ScanCompletedListener listener = new ScanCompletedListener(this, handler);
        MediaScannerConnection.scanFile(owner.context, new String[]{filePath}, null, listener);

    }
}
