/*
 * UI-thread task that fills the topic view at a given index with the header's face type and topic
 * data, then calls release on the header. If the activity is finishing, it returns before either
 * step, so release is skipped too.
 */
package com.nd.cosplay.ui.social.customview;

import android.app.Activity;
import android.util.Log;

class FaceTopicUpdateTask implements Runnable {

    final private FaceTopicHeaderView headerView;
    final private Object index;

    FaceTopicUpdateTask(FaceTopicHeaderView headerView, Object index) {
        this.headerView = headerView;
        this.index = index;
    }

    @Override
    public void run() {
        if(((Activity)headerView.context).isFinishing()) {
            Log.e(this.headerView.logTag, "the Activity is finishing");
            return;
        }

        // The index is stored as Object and must be an Integer. The topic view is set up with the
        // index plus one, so index 0 gets 1.
        int intIndex = (Integer) index;
        if (this.headerView.topicViews.get(intIndex) != null) {
            ((FaceTopicHorizontalView) this.headerView.topicViews.get(intIndex)).setFaceType(this.headerView.faceType);
            ((FaceTopicHorizontalView) this.headerView.topicViews.get(intIndex)).setTopicData(
                    intIndex + 1, this.headerView.faceTopics);
        }

        this.headerView.release();
    }

}
