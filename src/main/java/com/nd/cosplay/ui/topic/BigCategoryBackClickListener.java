/*
 * Finishes BigCategoryActivity whenever the view it is attached to is clicked.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

class BigCategoryBackClickListener implements View.OnClickListener {
    final BigCategoryActivity activity;

    BigCategoryBackClickListener(BigCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
