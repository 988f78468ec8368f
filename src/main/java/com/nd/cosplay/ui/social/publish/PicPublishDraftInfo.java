package com.nd.cosplay.ui.social.publish;

/**
 * 草稿
 */
public class PicPublishDraftInfo {

    /**
     * A plain holder whose fields start empty or zero; it keeps a reference to its activity.
     */
    final PicPublishActivity activity;

    long itemId;

    String title;

    String path;

    String url;

    long size;

    int width;

    int height;

    String mimeType;

    int type;

    String description;

    public PicPublishDraftInfo(PicPublishActivity act) {
        this.activity = act;
        this.itemId = 0;
        this.title = null;
        this.path = null;
        this.url = null;
        this.size = 0;
        this.width = 0;
        this.height = 0;
        this.mimeType = null;
        this.type = 0;
        this.description = null;
    }

}
