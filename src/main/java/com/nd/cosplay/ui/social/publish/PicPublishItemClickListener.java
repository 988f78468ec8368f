/*
 * Handles taps on the picture grid. A tap on the trailing add tile logs an event and opens the
 * local works picker in upload mode with the current selection. A tap on a picture opens the
 * preview at that index and waits for a result.
 */
package com.nd.cosplay.ui.social.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.localworks.home.LocalCosWorksActivity;
import com.nd.cosplay.ui.localworks.home.PickMode;

/**
 * cos图
 */
class PicPublishItemClickListener implements AdapterView.OnItemClickListener {

    final PicPublishActivity activity;

    PicPublishItemClickListener(PicPublishActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // The add tile sits at index selectedPictures.size(), matching PicGridAdapter; with 3
        // pictures, tapping position 3 opens the picker.
        if (pos == activity.selectedPictures.size()) {
            EventLogger.logEvent(activity, activity.getResources()
                    .getString(R.string.social_post_add_cos_event));
            Intent intent = new Intent(activity, LocalCosWorksActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("STATE", PickMode.UPLOAD);
            bundle.putSerializable("select_pictures_array_list_data", activity.selectedPictures);
            intent.putExtras(bundle);
            // The picker is started without a request code, so its selection does not come back
            // here through an activity result.
            activity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(activity, PicPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ID", pos);
        bundle.putSerializable("select_pictures_array_list_data",
                activity.selectedPictures);
        intent.putExtras(bundle);
        // Request code 1 tells the publish activity that the result holds the edited picture list
        // from the preview.
        activity.startActivityForResult(intent, 1);
    }
}
