package com.nd.cosplay.ui.social.publish;

/**
 * 作品
 */
public class PicPublishWorkInfo {

    /**
     * Work fields start null or zero; id 0 means none is set.
     */
    final PicPublishActivity activity;

    long id;

    String title;

    String path;

    String url;

    String extra1;

    String extra2;

    public PicPublishWorkInfo(PicPublishActivity act) {
        this.activity = act;
        this.id = 0;
        this.title = null;
        this.path = null;
        this.url = null;
        this.extra1 = null;
        this.extra2 = null;
    }


}
