/*
 * Holds five string values for one tag, all null until set. PicPublishGroupData keeps these in its
 * item list.
 */
package com.nd.cosplay.ui.social.publish;

/**
 * 标签
 */
public class PicPublishTagInfo {

    final PicPublishActivity activity;

    String value1;

    String value2;

    String value3;

    String value4;

    String value5;

    public PicPublishTagInfo(PicPublishActivity act) {
        this.activity = act;
        this.value1 = null;
        this.value2 = null;
        this.value3 = null;
        this.value4 = null;
        this.value5 = null;
    }


}
