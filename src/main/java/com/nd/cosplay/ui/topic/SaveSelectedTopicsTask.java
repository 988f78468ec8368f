/*
 * Applies a topic selection off the main thread. A wait dialog is shown first. The background step
 * deletes zone topics for the selected categories and removes each checked topic from the matching
 * adapter category. Afterwards the list is refreshed and the dialog is dismissed.
 */
package com.nd.cosplay.ui.topic;

import android.os.AsyncTask;

import com.nd.cosplay.R;
import com.nd.cosplay.dao.TopicDao;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;

import java.util.List;

class SaveSelectedTopicsTask extends
        AsyncTask<List<TopicCategory>, Object, Object> {
    final TopicLocalManagerActivity activity;

    SaveSelectedTopicsTask(TopicLocalManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Only params[0] is read. Categories that the adapter cannot find by id are skipped, and only
     * topics whose isChecked is 1 are removed from the adapter's category.
     */
    protected Object saveCheckedTopics(List<TopicCategory>... params) {
        List<TopicCategory> selecedTopics = params[0];
        TopicDao.deleteZoneTopic(selecedTopics);
        // 保存所有选中的关卡和话题
        for (TopicCategory category : selecedTopics) {
            TopicCategory categoryInDb = activity.adapter
                    .getCategoryById(category.getId());
            if (categoryInDb != null) {
                // 保存选中的关卡话题
                for (int j = 0; j < category.getTopicList().size(); j++) {
                    TopicCategoryTopic topic = category.getTopicList().get(j);
                    if (topic.getIsChecked() == 1) {
                        activity.adapter.removeTopic(categoryInDb, topic.getId());
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected Object doInBackground(List<TopicCategory>... params) {
        return saveCheckedTopics(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        activity.refreshList();
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created once and reused across runs. It is made non-cancelable so the user
        // waits for the background work to finish.
        if (activity.dialog == null) {
            activity.dialog = WaitDialog.create(activity);
        }
        activity.dialog.setMessage(activity.getString(R.string.msg_waiting));
        activity.dialog.setCancelable(false);
        if (!activity.dialog.isShowing()) {
            activity.dialog.show();
        }
    }

}
