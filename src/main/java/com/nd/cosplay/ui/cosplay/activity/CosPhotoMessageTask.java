/*
 * Runnable that resolves the save file name for one cosplay history item and reports it to the
 * fragment's main handler as message 1119, carrying the path, the share flag and whether a path
 * was obtained.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Bundle;
import android.os.Message;

import com.nd.cosplay.ui.cosplay.model.ModelCosplayHistory;

class CosPhotoMessageTask implements Runnable {

    final CosplayButtonsController presenter;
    final ModelCosplayHistory.CosHistoryItem historyItem;
    final boolean shareFlag;

    CosPhotoMessageTask(CosplayButtonsController presenter, ModelCosplayHistory.CosHistoryItem item, boolean shareFlag) {
        this.presenter = presenter;
        this.historyItem = item;
        this.shareFlag = shareFlag;
    }

    @Override
    public void run() {
        String cosPhotoPath = presenter.resolveSaveFileName(historyItem);
        // The path is resolved first; if the fragment or its handler is gone, the result is
        // dropped.
        if (presenter.fragment != null && presenter.fragment.getMainHandler() != null) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            msg.what = 1119;
            bundle.putString("cosPhotoPath", cosPhotoPath);
            bundle.putBoolean("isShare", shareFlag);
            // hasSave is true exactly when resolveSaveFileName returned a non-null path.
            bundle.putBoolean("hasSave", (cosPhotoPath != null));
            msg.setData(bundle);
            presenter.fragment.getMainHandler().sendMessage(msg);
        }
    }
}
