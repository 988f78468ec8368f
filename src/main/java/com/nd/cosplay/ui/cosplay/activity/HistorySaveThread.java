/*
 * Writes a SaveTask's two bitmaps to JPEG files on a background thread, then stores the resulting
 * paths on the matching history item, or deletes the files when no item matches. The lookup and
 * update run while holding the lock on the history list, so they do not interleave with other code
 * that synchronizes on that list. The finally block recycles both bitmaps and drops the task
 * whether or not saving succeeded, so each thread serves one task only once.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;

import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayHistory;

public class HistorySaveThread extends Thread {
    public SaveTask task;
    final HistorySaver owner;

    public HistorySaveThread(HistorySaver owner, SaveTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        String tmpBitmapPath;
        String tmpBitmapPathWithoutFilter = "";
        try {
            // A missing or recycled bitmap, or a failed write, leaves an empty path, and that
            // empty string is what gets stored on the item. filteredBitmap is written to
            // bitmapPathWithoutFilter.
            if (this.task.bitmap == null || this.task.bitmap.isRecycled() || !ImageUtil.saveBitmap(this.task.bitmap, Bitmap.CompressFormat.JPEG, this.task.bitmapPath, true)) {
                tmpBitmapPath = "";
            } else {
                tmpBitmapPath = this.task.bitmapPath;
            }
            if (this.task.filteredBitmap != null && !this.task.filteredBitmap.isRecycled() && ImageUtil.saveBitmap(this.task.filteredBitmap, Bitmap.CompressFormat.JPEG, this.task.bitmapPathWithoutFilter, true)) {
                tmpBitmapPathWithoutFilter = this.task.bitmapPathWithoutFilter;
            }
            ModelCosplayHistory modelCosplayHistory = ModelCosplay.getInstance().getModelCosplayHistory();
            synchronized (modelCosplayHistory.getHistories()) {
                // The item is matched by item id, indexes, names and face layers together.
                ModelCosplayHistory.CosHistoryItem item = modelCosplayHistory.getHistoryItem(this.task.itemId, this.task.indexes, this.task.names, this.task.layers);
                if (item != null) {
                    item.setBmpFileName(tmpBitmapPath);
                    item.setBmpFileNameWithoutFilter(tmpBitmapPathWithoutFilter);
                } else {
                    // No matching history entry: the saved files are not referenced, remove them
                    if (tmpBitmapPath != null && !tmpBitmapPath.isEmpty()) {
                        FileUtils.deleteFile(tmpBitmapPath);
                    }
                    if (tmpBitmapPathWithoutFilter != null && !tmpBitmapPathWithoutFilter.isEmpty()) {
                        FileUtils.deleteFile(tmpBitmapPathWithoutFilter);
                    }
                }
            }
        } finally {
            // These bitmaps are copies made by HistorySaver, so recycling them leaves the caller's
            // bitmaps usable.
            if (this.task.bitmap != null) {
                this.task.bitmap.recycle();
                this.task.bitmap = null;
            }
            if (this.task.filteredBitmap != null) {
                this.task.filteredBitmap.recycle();
                this.task.filteredBitmap = null;
            }
            System.gc();
            this.task = null;
        }
    }
}
