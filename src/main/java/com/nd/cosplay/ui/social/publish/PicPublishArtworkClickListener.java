/*
 * Opens the preview for a tapped artwork cell. It passes the tapped index as "ID" and the selected
 * artwork paths under the artworks key.
 */
package com.nd.cosplay.ui.social.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 作品图片
 */
class PicPublishArtworkClickListener implements AdapterView.OnItemClickListener {

    final PicPublishActivity activity;

    PicPublishArtworkClickListener(PicPublishActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        Intent intent = new Intent(activity, PicPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ID", pos);
        bundle.putSerializable("select_artworks_array_list_data",
                activity.selectedArtworkPaths);
        intent.putExtras(bundle);
        // Request code 1, the same code the picture grid uses, lets the preview return the edited
        // list as a result.
        activity.startActivityForResult(intent, 1);
    }
}
