/*
 * Loads theme resources from the bundled assets on a background thread and returns no result.
 */
package com.nd.cosplay.app;

import android.os.AsyncTask;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

public class ThemeLoadTask extends AsyncTask<Object, Object, Object> {
    @Override
    protected Object doInBackground(Object... params) {

        ModelCosplay.getInstance().initThemeRes_ByAssets();

        return null;
    }
}
