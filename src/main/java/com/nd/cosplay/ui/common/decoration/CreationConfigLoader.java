/*
 * load parses the JSON file found at the creation root plus the item's relative config path, using
 * the shared Gson. loadItem rebuilds a DecorationItem from a saved picture entry, reusing the
 * saved resource path as both file path and name.
 */
package com.nd.cosplay.ui.common.decoration;

import android.content.Context;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.ui.cosplay.jsondata.CreationConfig;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_CreationItem;

import java.io.File;

/**
 * Reads the scale config of a creation item, and turns a saved picture decoration back into the
 * item it was placed from.
 */
public class CreationConfigLoader {

    /** The item's config file under the creation root; null when it is missing. */
    public static CreationConfig load(Model_CreationItem creationItem) {
        if (creationItem.getConfigPath() == null) {
            return null;
        }
        // The path is plain concatenation, so getConfigPath must be relative to CREATION_ROOT. If
        // readFileSafely yields null, Gson's fromJson returns null too.
        String json = ImageUrlHelper.readFileSafely(AppConfig2.CREATION_ROOT + creationItem.getConfigPath());
        return ModelCosplay.getInstance().getGson().fromJson(json, CreationConfig.class);
    }

    /** Null when the saved picture's file is no longer on the device. */
    public static DecorationItem loadItem(Context context, DecorationItem2 saved) {
        // Checks the file's existence now, so a restored entry never points at a missing file.
        if (saved.getResName() == null || !new File(saved.getResName()).exists()) {
            return null;
        }
        DecorationItem item = new DecorationItem();
        item.setFilePath(saved.getResName());
        item.setName(saved.getResName());
        // The saved decorationId becomes id and the saved itemId becomes kindId. This is the
        // inverse of DecorationItem's getDecorationId and getItemId.
        item.setId(saved.getDecorationId());
        item.setKindId(saved.getItemId());
        return item;
    }
}
