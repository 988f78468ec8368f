/*
 * Confirms the preview: on click it returns the activity's current list with RESULT_OK and
 * finishes the activity.
 */
package com.nd.cosplay.ui.social.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 选中按钮
 */
class PicPreviewConfirmListener implements View.OnClickListener {

    final PicPreviewActivity activity;

    PicPreviewConfirmListener(PicPreviewActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // sourceType 0 returns cosWorkItems under the pictures key, and 1 returns localWorkPaths
        // under the artworks key. Any other value returns an empty bundle. These keys match the
        // ones the publish screen's click listeners send in.
        if (activity.sourceType == 0)
            bundle.putSerializable("select_pictures_array_list_data", activity.cosWorkItems);
        else if (activity.sourceType == 1)
            bundle.putSerializable("select_artworks_array_list_data", activity.localWorkPaths);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
