/*
 * Pairs a list position with a selected flag; a new holder starts at position 0 and not selected.
 */
package com.nd.cosplay.ui.social.publish;

/**
 * 是否选中
 */
public class PicPublishFlagHolder {

    public int position;

    public Boolean selected;

    final PicPublishActivity activity;

    public PicPublishFlagHolder(PicPublishActivity act) {
        this.activity = act;
        this.selected = Boolean.valueOf(false);
        this.position = 0;
    }

}
