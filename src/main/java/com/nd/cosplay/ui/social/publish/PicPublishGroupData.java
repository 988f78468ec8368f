/*
 * Groups tag entries under a title and a subtitle. items starts as an empty list, so entries can
 * be added without a null check. count stays at zero here and is not tied to items.size().
 */
package com.nd.cosplay.ui.social.publish;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组相册
 */
public class PicPublishGroupData {

    final PicPublishActivity activity;

    String title;

    String subtitle;

    int count;

    List<PicPublishTagInfo> items;

    public PicPublishGroupData(PicPublishActivity act) {
        this.activity = act;
        this.title = null;
        this.subtitle = null;
        this.items = new ArrayList<PicPublishTagInfo>();
    }
}
