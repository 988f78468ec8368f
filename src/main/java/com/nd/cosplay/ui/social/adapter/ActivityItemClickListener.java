/*
 * Opens the activity detail screen when a row of the activity list is tapped, passing that row's
 * Activity object as a serializable extra, and then records a click event keyed by the activity's
 * id.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.activity.ActivityDetailedActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.Activity;

/**
 * 活动列表- 列表项点击事件
 */
class ActivityItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ActivityListActivity owner;

    ActivityItemClickListener(ActivityListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.context, ActivityDetailedActivity.class);

        Bundle bundle = new Bundle();
        // The row view's tag must hold the Activity bound to that row; the id logged below is read
        // from the same object.
        Activity data = (Activity) view.getTag();
        bundle.putSerializable("ActivityData", data);
        intent.putExtras(bundle);

        owner.context.startActivity(intent);

        //  统计
        EventLogger.logEvent(owner.context, "点击活动", data.getId());
    }

}
