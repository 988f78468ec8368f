package com.nd.cosplay.ui.cosplay.activity;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.view.View;

import com.nd.cosplay.ui.cosplay.model.ModelCosplayHistory;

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
        FragementCosplay fragment = FragementCosplay.getInstance();
        // The edit is kept as the confirm button keeps it (ThemeSaveTask), then the picture is
        // written to the media folder as the save button writes it, and that file is scanned.
        fragment.getBgTurnHelperOrNull().getDecorationManager().deselectCurrent();
        fragment.actionBarView.saveHistory(fragment.getBgTurnHelperOrNull().saveCurrentHistory());
        ModelCosplayHistory.CosHistoryItem item = fragment.shareHelper.getHistoryItem(fragment.getTouchHelper());
        String filePath = item != null ? fragment.actionBarView.resolveSaveFileName(item) : "";
        ScanCompletedListener listener = new ScanCompletedListener(this, handler);
        MediaScannerConnection.scanFile(owner.context, new String[]{filePath}, null, listener);

    }
}
