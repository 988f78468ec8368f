/*
 * Plain holder for a publish draft's values; its fields are package-visible so the publish classes
 * can set them directly. A new draft has zero ids and sizes and null strings.
 */
package com.nd.cosplay.ui.social.publish;

/**
 * 草稿
 */
public class PicPublishDraftInfo {

    final PicPublishActivity activity;

    long albumId;

    String caption;

    String areaCode;

    String themeCode;

    long extraId;

    int width;

    int height;

    String artworkIds;

    int sizeType;

    String filePath;

    public PicPublishDraftInfo(PicPublishActivity act) {
        this.activity = act;
        this.albumId = 0;
        this.caption = null;
        this.areaCode = null;
        this.themeCode = null;
        this.extraId = 0;
        this.width = 0;
        this.height = 0;
        this.artworkIds = null;
        this.sizeType = 0;
        this.filePath = null;
    }

}
