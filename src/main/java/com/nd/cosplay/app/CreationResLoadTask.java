/*
 * Loads creation resources from the bundled assets off the UI thread, then syncs creations once
 * loading has finished.
 */
package com.nd.cosplay.app;

import android.os.AsyncTask;

import com.nd.cosplay.ui.cosplay.model.CreationUpdateManager;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

public class CreationResLoadTask extends AsyncTask<Object, Object, Object> {
    @Override
    protected Object doInBackground(Object... params) {

        ModelCosplay.getInstance().initCreationRes_ByAssets();

        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        CreationUpdateManager.SyncCreation();
    }
}
