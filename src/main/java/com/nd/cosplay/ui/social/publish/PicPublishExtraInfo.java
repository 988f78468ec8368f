/*
 * Plain holder for one extra upload entry's name, size, caption, file and sign values. A new
 * instance has zero width and height and null strings.
 */
package com.nd.cosplay.ui.social.publish;

/**
 * 分组
 */
public class PicPublishExtraInfo {

    final PicPublishActivity activity;

    String baseName;

    int width;

    int height;

    String caption;

    String fileName;

    String sign;

    String filePath;

    public PicPublishExtraInfo(PicPublishActivity act) {
        this.activity = act;
        this.baseName = null;
        this.width = 0;
        this.height = 0;
        this.caption = null;
        this.fileName = null;
        this.sign = null;
        this.filePath = null;
    }

}
