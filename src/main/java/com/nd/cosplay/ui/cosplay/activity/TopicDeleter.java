/*
 * Starts a CacheCleaner run with a DeleteTopicTask; its handler field lets that task post the
 * low-space toast back through ToastHandler.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.os.Handler;

import com.nd.cosplay.common.utils.CacheCleaner;

public class TopicDeleter {

    FragementCosplay fragment;
    Handler handler = new ToastHandler(this);

    public TopicDeleter(FragementCosplay fragment) {
        this.fragment = fragment;
    }

    public void deleteTopic(boolean showToast, String topicKey) {
        CacheCleaner.startClean(new DeleteTopicTask(this, showToast, topicKey));
    }


}
