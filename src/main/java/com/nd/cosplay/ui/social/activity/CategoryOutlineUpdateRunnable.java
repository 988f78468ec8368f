/*
 * Runnable that applies a parsed category outline to the fragment's follow buttons. Each button's
 * ivFollowButton image is loaded from the outline's icon path, with ic_topic_follow passed as the
 * drawable resource. Then updateFollowButtons receives the outline's follow flag.
 */
package com.nd.cosplay.ui.social.activity;

import android.view.View;
import android.widget.ImageView;

import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.CategoryOutline;

class CategoryOutlineUpdateRunnable implements Runnable {
    
    final CategoryAlbumListFragment fragment;

    final CategoryOutline outline;
    
    /** 构造函数 **/
    CategoryOutlineUpdateRunnable(CategoryAlbumListFragment fragment, CategoryOutline outline) {
        this.fragment = fragment;
        this.outline = outline;
    }

    @Override
    public void run() {
        for (View button : fragment.buttonViews) {
            // Null entries in buttonViews are skipped, but the follow state is still applied
            // afterwards.
            if (button != null) {
                ImageView ivFollowButton = (ImageView) button.findViewById(com.nd.cosplay.R.id.ivFollowButton);
                ImageLoaderHelper.displayImage3(outline.getIconPath(), ivFollowButton, com.nd.cosplay.R.drawable.ic_topic_follow);
            }
        }
        fragment.updateFollowButtons(outline.getIsFollow());
    }

}
