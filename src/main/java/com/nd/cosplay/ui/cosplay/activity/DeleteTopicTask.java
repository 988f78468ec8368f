/*
 * Callback given to CacheCleaner.startClean. When memory is poor it sends message 1, which
 * ToastHandler turns into a low-space toast, but only if showToast is set and a handler exists. A
 * clean request deletes the history topic for the given value and topicKey.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.common.utils.CleanCallback;
import com.nd.cosplay.dao.TopicDao;

class DeleteTopicTask implements CleanCallback {

    final TopicDeleter owner;
    final boolean showToast;
    final String topicKey;

    DeleteTopicTask(TopicDeleter owner, boolean showToast, String topicKey) {
        this.owner = owner;
        this.showToast = showToast;
        this.topicKey = topicKey;
    }

    @Override
    public void onMemoryPoor() {
        if (showToast && owner.handler != null) {
            owner.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onCleanRequired(long arg) {
        if (arg == 0) {
            arg = 0;
        }
        TopicDao.deleteHisTopic(arg, topicKey);
    }
}
