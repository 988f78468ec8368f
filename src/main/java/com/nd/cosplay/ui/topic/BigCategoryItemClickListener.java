/*
 * Handles a tap on a category icon by reading the position stored in the view tag. It logs a
 * category click event, then passes the category id and name to the adapter's listener if one is
 * set.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;

class BigCategoryItemClickListener implements View.OnClickListener {
    final BigCategoryAdapter adapter;

    BigCategoryItemClickListener(BigCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer position set in getView. The event is logged even when no
        // listener is registered.
        int pos = (Integer) v.getTag();
        BigCategoryInfo category = adapter.getItems().get(pos);

        EventLogger.logCategoryClick(adapter.context, category.getId(), category.getName());

        if (adapter.listener != null) {
            adapter.listener.onCategoryClick(category.getId(),
                    adapter.getItems().get(pos).getName());
        }
    }
}
