/*
 * Loads the publish screen's starting selection off the main thread, then binds it to the views.
 * doInBackground reads the picture list and the activity id from the launching Intent's extras. It
 * then filters the pictures, builds the path map and loads artwork info on the activity.
 * onPostExecute shows or hides the artwork strip, gives both lists to their adapters and dismisses
 * the loading dialog. The Intent must be the first argument to execute.
 */
package com.nd.cosplay.ui.social.publish;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.nd.cosplay.ui.localworks.cos.PictureItem;

import java.util.ArrayList;

/**
 * 加载任务
 */
class PicPublishLoadTask extends AsyncTask<Object, Object, Object> {

    final PicPublishActivity activity;

    PicPublishLoadTask(PicPublishActivity act) {
        this.activity = act;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] must be an Intent; any other type throws ClassCastException before anything is
        // loaded.
        Intent intent = (Intent) params[0];
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // This writes activity fields from a background thread; onPostExecute gives them to the
            // adapters afterwards.
            activity.selectedPictures = (ArrayList<PictureItem>) bundle
                    .getSerializable("select_pictures_array_list_data");
            activity.selectedPictures = activity
                    .filterValidPictures(activity.selectedPictures);
            activity.artworkJsonByPath = activity
                    .buildPathKeyMap(activity.selectedPictures);

            activity.loadArtworkInfo(activity.selectedPictures);
            // The activity id defaults to 0 when the extras lack it.
            activity.extraId = bundle
                    .getLong("select_pictures_activity_id");
        }
        activity.filterValidPictures(activity.selectedPictures);
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // 判断是否要显示作品
        if (activity.selectedArtworkPaths.size() != 0) {
            activity.artworkContainer.setVisibility(View.VISIBLE);
            activity.artworkAdapter.setItems(activity.selectedArtworkPaths);
            activity.artworkAdapter.notifyDataSetChanged();
        } else {
            activity.artworkContainer.setVisibility(View.GONE);
        }
        // Pictures are bound after the artwork strip; with an empty list, the grid still shows one
        // cell, the add tile.
        activity.picGridAdapter.setItems(activity.selectedPictures);
        activity.picGridAdapter.notifyDataSetChanged();

        // The loading dialog is dismissed last, after both adapters have their data.
        activity.loadingDialog.dismiss();
    }
}
