/*
 * Takes a snapshot of the current render state, including bitmap copies, fresh file paths, cloned
 * index and name lists and copies of the face layers, and hands it to a new HistorySaveThread.
 * Because of the copies, the caller can keep changing or recycling its own objects. Each call
 * builds its task while holding this object's lock and then starts a separate thread, so saves are
 * not queued. The constructor stores the newest instance in a static field.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayHistory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HistorySaver {
    private static boolean saving = false;
    private static HistorySaver instance = null;

    public HistorySaver() {
        instance = this;
    }

    /**
     * True while used heap divided by max heap is at most 0.7. Example: max 256 MB, total 200 MB
     * and free 30 MB give 170/256 ≈ 0.66, so the result is true. The result depends only on the
     * runtime's heap figures.
     */
    public static boolean hasEnoughMemory(Context context, Bitmap mainBitmap, Bitmap otherBitmap) {
        long maxMemory = Runtime.getRuntime().maxMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        return ((float) (totalMemory - Runtime.getRuntime().freeMemory())) / ((float) maxMemory) <= 0.7f;
    }

    public void saveHistory(String itemId, Bitmap bitmap, Bitmap filteredBitmap, ArrayList<Integer> indexes, ArrayList<String> names, CosplayLayers layers) {
        synchronized (this) {
            String bitmapPath = "";
            String bitmapPathWithoutFilter = "";
            SaveTask task = new SaveTask(this);
            task.itemId = itemId;
            ModelCosplayHistory modelCosplayHistory = ModelCosplay.getInstance().getModelCosplayHistory();
            String historyPath = modelCosplayHistory.getHistoryPath();
            // Each saved bitmap gets a random UUID file name under the history directory. A
            // missing or recycled bitmap keeps an empty path, and the thread then skips writing
            // it.
            if (bitmap != null && !bitmap.isRecycled()) {
                task.bitmap = bitmap.copy(bitmap.getConfig(), true);
                bitmapPath = historyPath + File.separator + UUID.randomUUID() + ".jpg";
            }
            if (filteredBitmap != null && !filteredBitmap.isRecycled()) {
                task.filteredBitmap = filteredBitmap.copy(filteredBitmap.getConfig(), true);
                bitmapPathWithoutFilter = historyPath + File.separator + UUID.randomUUID() + ".jpg";
            }
            task.bitmapPath = bitmapPath;
            task.bitmapPathWithoutFilter = bitmapPathWithoutFilter;
            // These clones copy the lists but not their elements.
            task.indexes = (ArrayList) indexes.clone();
            task.names = (ArrayList) names.clone();
            List<CosplayLayer> layerList = new ArrayList<>();
            for (CosplayLayer layer : layers.getLayers()) {
                // Only face-mode layers that have face parameters are kept, each one cloned; the
                // background name is copied as well.
                if (layer.getFileMode() == CosplayLayer.FileMode.Face.ordinal() && layer.getFaceParam() != null) {
                    layerList.add(layer.clone());
                }
            }
            CosplayLayers recordLayers = new CosplayLayers();
            recordLayers.setBgName(layers.getBgName());
            recordLayers.setLayers(layerList);
            task.layers = recordLayers;
            startSaveThread(task);
        }
    }

    private void startSaveThread(SaveTask task) {
        new HistorySaveThread(this, task).start();
    }
}
