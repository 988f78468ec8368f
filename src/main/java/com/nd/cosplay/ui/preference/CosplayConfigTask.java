/*
 * Background task that logs a start marker under the StartActivity tag, then runs ModelCosplay's
 * initialization off the UI thread. It returns null because it produces no result.
 */
package com.nd.cosplay.ui.preference;

import android.os.AsyncTask;
import android.util.Log;

import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

class CosplayConfigTask extends AsyncTask<Object, Object, Object> {
    final StartActivity activity;

    CosplayConfigTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Log.d("StartActivity", "initCosplayConfig Begin");
        ModelCosplay.getInstance().initization();
        return null;
    }
}
