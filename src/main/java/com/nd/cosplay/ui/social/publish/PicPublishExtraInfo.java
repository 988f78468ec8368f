package com.nd.cosplay.ui.social.publish;

/**
 * 分组
 */
public class PicPublishExtraInfo {

    /**
     * Group fields start null or zero and keep a reference to the activity.
     */
    final PicPublishActivity activity;

    String name;

    int count;

    int index;

    String value1;

    String value2;

    String value3;

    String value4;

    public PicPublishExtraInfo(PicPublishActivity act) {
        this.activity = act;
        this.name = null;
        this.count = 0;
        this.index = 0;
        this.value1 = null;
        this.value2 = null;
        this.value3 = null;
        this.value4 = null;
    }

}
