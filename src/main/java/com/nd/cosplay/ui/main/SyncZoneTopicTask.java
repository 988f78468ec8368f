/*
 * Runs TopicUpdateManager.SyncZoneTopic off the UI thread: doInBackground forwards its parameters
 * to syncTopics, which makes the call and returns null, so the task yields no result.
 */
package com.nd.cosplay.ui.main;

import android.os.AsyncTask;

import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;

public class SyncZoneTopicTask extends AsyncTask<Object, Object, Object> {
    final MainActivity activity;

    public SyncZoneTopicTask(MainActivity activity) {
       this.activity = activity;
    }

    protected Void syncTopics(Object... params) {
        TopicUpdateManager.SyncZoneTopic();
        return null;
    }
    @Override
    protected Object doInBackground(Object[] params) {
        return syncTopics(params);
    }
}
