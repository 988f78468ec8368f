/*
 * Cleanup callback bound to one theme code. On low memory it may signal the fragment's handler.
 * When cleaning is required, it logs and then deletes history topics for that theme through
 * TopicDao, passing the given time.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;

import com.nd.cosplay.common.utils.CleanCallback;
import com.nd.cosplay.dao.TopicDao;

class DeleteTopicCallback implements CleanCallback {
    final FragementCosplay cosplay;
    final boolean notifyOnFinish;
    final String themeCode;

    DeleteTopicCallback(FragementCosplay cosplay, boolean notifyOnFinish, String themeCode) {
        this.cosplay = cosplay;
        this.notifyOnFinish = notifyOnFinish;
        this.themeCode = themeCode;
    }

    @Override
    public void onMemoryPoor() {
        // Message 1 is sent only when the callback was built with notifyOnFinish and the handler
        // exists.
        if(this.notifyOnFinish && this.cosplay.gestureHandler != null) {
            this.cosplay.gestureHandler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onCleanRequired(long milliseconds) {
        long time = milliseconds;
        if(milliseconds == 0L) {
            time = 0L;
        }

        Log.d(FragementCosplay.LOG_TAG, "***doMemoryStrategy->onDeleteFiles****themeCode:" + this.themeCode + " milliseconds:" + time);
        TopicDao.deleteHisTopic(time, this.themeCode);
    }
}
