package com.nd.cosplay.ui.social.publish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.cosplay.ui.localworks.cos.PictureItem;

import java.util.ArrayList;

/**
 * 图片发布接收器
 */
class PicPublishUploadReceiver extends BroadcastReceiver {

    final PicPublishActivity activity;

    PicPublishUploadReceiver(PicPublishActivity act) {
        this.activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("sent_select_picture_paths")) {
            @SuppressWarnings("unchecked")
            ArrayList<PictureItem> items = (ArrayList<PictureItem>) intent.getExtras()
                    .getSerializable("select_pictures_array_list_data");
            // The check needs at least one current picture; with an empty selection the incoming
            // list is used as sent.
            if (activity.selectedPictures.size() >= 1) {
                String field = activity.selectedPictures.get(0).getPath();
                if (field.startsWith("http://")) {
                    items.add(0, activity.selectedPictures.get(0));
                }
            }
            ArrayList<PictureItem> sorted = activity.filterValidPictures(items);
            // When the selection has not changed, the refresh is skipped and removedPaths keeps
            // its entries.
            if (!activity.isSameSelection(activity.selectedPictures, sorted)) {
                activity.removedPaths.clear();
                activity.selectedPictures = sorted;
                activity.refreshViews();
            }
        }
    }
}
