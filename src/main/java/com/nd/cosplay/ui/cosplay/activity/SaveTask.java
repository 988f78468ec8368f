/*
 * Holds one save request: two bitmap copies with their target JPEG paths, plus the item id,
 * indexes, names and face layers used to find the history item. HistorySaveThread recycles the
 * bitmaps and sets them to null after use.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;

import com.nd.cosplay.common.engine.data.CosplayLayers;

import java.util.ArrayList;

public class SaveTask {
    public Bitmap bitmap;
    public String bitmapPath;
    public String bitmapPathWithoutFilter;
    public Bitmap filteredBitmap;
    public String itemId;
    public CosplayLayers layers;
    public ArrayList<Integer> indexes;
    public ArrayList<String> names;
    final HistorySaver owner;

    public SaveTask(HistorySaver owner) {
        this.owner = owner;
    }
}
