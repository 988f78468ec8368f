/*
 * Resolves one topic on a background thread into the kind and topic codes needed to open it. If
 * TopicDao reports the topic as valid, the codes come from the cached kind and event 14 is
 * dispatched on completion. Otherwise the topic's goods are requested from the server with the
 * activity's requestListener, and no event is sent.
 */
package com.nd.cosplay.ui.topic;

import android.os.AsyncTask;

import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.dao.TopicDao;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

class TopicResolveTask extends AsyncTask<TopicCategoryTopic, Object, TopicUpdateManager.TmpTopic> {
    final TopicPreviewActivity activity;

    TopicResolveTask(TopicPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected TopicUpdateManager.TmpTopic doInBackground(TopicCategoryTopic... params) {
        return resolveTopic(params);
    }

    /**
     * Reads only topics[0], so at least one topic must be passed. A valid topic whose category the
     * theme provider does not know yields null, and no event is sent.
     */
    protected TopicUpdateManager.TmpTopic resolveTopic(TopicCategoryTopic[] topics) {
        TopicUpdateManager.TmpTopic tmpTopic = null;
        TopicCategoryTopic topic = topics[0];
        if (TopicDao.checkTopicIsValid(topic.getCategoryId(), topic.getId())) {
            Model_Kind kind = ModelCosplay.getInstance().getCosplayThemeProvider().getKindById(topic.getCategoryId());
            if (kind != null) {
                tmpTopic = new TopicUpdateManager.TmpTopic(kind.getCode(), topic.getCode());
            }
        } else {
            // The request starts from the background thread, and its reply goes to requestListener
            // rather than onPostExecute.
            ApiClient.getInstance().getTopicDiyGoods(topic.getCategoryId(), topic.getId(), null, this.activity.requestListener);
        }
        return tmpTopic;
    }

    @Override
    protected void onPostExecute(TopicUpdateManager.TmpTopic tmpTopic) {
        postTopicEvent(tmpTopic);
    }

    protected void postTopicEvent(TopicUpdateManager.TmpTopic tmpTopic) {
        if (tmpTopic != null) {
            EventCenter.dispatchEvent(14, tmpTopic);
        }
    }
}
