/*
 * Confirm-button handler for TopicCategoryActivity: it returns the topic type and the chosen
 * category id with result code 1110, then finishes the activity.
 */
package com.nd.cosplay.ui.topic;

import android.content.Intent;
import android.view.View;

class CategoryConfirmClickListener implements View.OnClickListener {

    final TopicCategoryActivity activity;

    CategoryConfirmClickListener(TopicCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A selected id of 0 means nothing was chosen, so the activity closes without setting this
        // result.
        if (activity.selectedCategoryId != 0L) {
            Intent intent = new Intent();
            intent.putExtra("TopicType", activity.topicType);
            intent.putExtra("CategoryId", activity.selectedCategoryId);

            activity.setResult(1110, intent);
        }
        activity.finish();
    }
}
