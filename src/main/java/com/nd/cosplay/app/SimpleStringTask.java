/*
 * AsyncTask that deletes a folder off the UI thread. doInBackground delegates to
 * processInBackground, which deletes only the first path given. onPostExecute passes the result to
 * handleResult, whose body here is empty.
 */
package com.nd.cosplay.app;

import android.os.AsyncTask;

import com.nd.cosplay.common.utils.FileUtils;

class SimpleStringTask extends AsyncTask<String, Void, Boolean> {
    final MyApplication application;

    SimpleStringTask(MyApplication application) {
        this.application = application;
    }

    protected Boolean processInBackground(String... paths) {
        if (paths.length > 0) {
            FileUtils.deleteFolder(paths[0]);
        }
        // true is returned even when no path was passed.
        return true;
    }

    protected void handleResult(Boolean ok) {
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return processInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
    }
}
