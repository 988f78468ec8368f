package com.nd.cosplay.ui.social.publish;

/**
 * 作品
 */
public class PicPublishWorkInfo {

    /**
     * Work fields start null or zero; artworkId 0 means none is set.
     */
    final PicPublishActivity activity;

    long artworkId;

    String fileName;

    String pictureName;

    String caption;

    String filePath;

    String sign;

    public PicPublishWorkInfo(PicPublishActivity act) {
        this.activity = act;
        this.artworkId = 0;
        this.fileName = null;
        this.pictureName = null;
        this.caption = null;
        this.filePath = null;
        this.sign = null;
    }


}
