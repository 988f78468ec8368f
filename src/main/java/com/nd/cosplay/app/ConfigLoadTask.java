/*
 * Loads configuration resources from the bundled assets on a background thread, then runs the
 * model's initization step.
 */
package com.nd.cosplay.app;

import android.os.AsyncTask;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

public class ConfigLoadTask extends AsyncTask<Object, Object, Object> {

    @Override
    protected Object doInBackground(Object... params) {

        ModelCosplay.getInstance().initConfigRes_ByAssets();

        ModelCosplay.getInstance().initization();
        return null;
    }
}
