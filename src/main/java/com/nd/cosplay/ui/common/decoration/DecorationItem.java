/*
 * Plain holder for a picture decoration. Several getters are second names for one field:
 * getDecorationId for id, getItemId for kindId, getResName for filePath, getPreviewPath for
 * thumbPath. Each pair therefore always agrees.
 */
package com.nd.cosplay.ui.common.decoration;

import com.nd.cosplay.ui.cosplay.jsondata.CreationConfig;

import java.io.File;

/**
 * One picture decoration of a creation kind: its file, its thumbnail and its scale config. The
 * decoration id is the creation item's id, the item id the id of its kind.
 */
public class DecorationItem {
    /**
     * Read back by both getId and getDecorationId.
     */
    private long id;
    /**
     * Read back by both getKindId and getItemId.
     */
    private long kindId;
    private String name;
    /**
     * Also serves as the resource name. A null path counts as not downloaded.
     */
    private String filePath;
    private String thumbPath;
    /**
     * Stays unset until setConfig is called; nothing in this class loads it.
     */
    private CreationConfig config;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDecorationId() {
        return id;
    }

    public long getKindId() {
        return kindId;
    }

    public void setKindId(long kindId) {
        this.kindId = kindId;
    }

    /** Pictures are limited per kind, so the kind id is what a placed picture records. */
    public long getItemId() {
        return kindId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The picture placed on the photo is the item's file. */
    public String getResName() {
        return filePath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /** The strip shows the item's thumbnail. */
    public String getPreviewPath() {
        return thumbPath;
    }

    public CreationConfig getConfig() {
        return config;
    }

    public void setConfig(CreationConfig config) {
        this.config = config;
    }

    /** The item's file is on this device. */
    public boolean isDownloaded() {
        // Checks the disk on every call, so the answer changes if the file is deleted afterwards.
        return filePath != null && new File(filePath).exists();
    }
}
