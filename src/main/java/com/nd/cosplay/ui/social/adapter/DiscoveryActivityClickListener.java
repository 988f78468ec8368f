/*
 * Opens the detail screen for an activity in the discovery list when its view is tapped, then logs
 * the click.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.activity.ActivityDetailedActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.Activity;

class DiscoveryActivityClickListener implements View.OnClickListener {
    final DiscoveryActivityAdapter adapter;

    DiscoveryActivityClickListener(DiscoveryActivityAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row position is stored under the tag_second key; positions at or past the adapter's
        // count are ignored, so a tap after the data shrank does nothing.
        int position = (Integer)v.getTag(R.id.tag_second);
        if(adapter.getCount()>position) {
            Activity activity = adapter.getDataItem(position);
            Intent intent = null;
            Bundle bundle = null;
            intent = new Intent(adapter.context, ActivityDetailedActivity.class);
            bundle = new Bundle();
            // The whole activity travels as a Serializable extra under the key ActivityData.
            bundle.putSerializable("ActivityData", activity);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
            EventLogger.logActivityClick(adapter.context,"",activity.getId());
        }

    }
}
