/*
 * Handles a tap on a big category. The id and name are written into the activity, then one of two
 * things happens depending on hasCategoryId: either they go back to the caller as an OK result and
 * the activity closes, or the topic category screen opens with them.
 */
package com.nd.cosplay.ui.topic;

import android.app.Activity;
import android.content.Intent;

import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;

class BigCategorySelectListener implements OnCategoryClickListener {
    final BigCategoryActivity activity;

    BigCategorySelectListener(BigCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryClick(long categoryId, String name) {
        // Both branches below read the values back from the activity, so they are stored there
        // first.
        activity.bigCategoryId = categoryId;
        activity.categoryName = name;

        if (activity.hasCategoryId) {
            Intent intent = new Intent();
            intent.putExtra("BigCategoryId", activity.bigCategoryId);
            intent.putExtra("BigCategoryName", activity.categoryName);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            TopicCategoryActivity.launch(activity,
                    FragementCosplay.getInstance(),
                    1109,
                    2,
                    -1L, activity.bigCategoryId, activity.categoryName);
        }
    }
}
