/*
 * A clickable text span drawn as an underlined orange link that, when tapped, takes the first
 * picture of the tapped dynamic item and requests that picture's activity through ApiClient, with
 * the response delivered to the owning adapter's listener.
 */
package com.nd.cosplay.ui.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

/**
 * 处理点击 活动链接
 */
class ActivityLinkSpan extends ClickableSpan {
    final AttentionDynamicAdapter owner;

    ActivityLinkSpan(AttentionDynamicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The tapped text view's tag must be the item's list position stored as an Integer.
        int position = (Integer) view.getTag();
        AlbumPicInfo info = owner.self.getItems().get(position).getPics().get(0);
        long activityId = info.getActivityId();

        ApiClient.getInstance().getActivity(activityId, null, owner.responseListener);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(owner.context.getResources().getColor(R.color.orange_color));
        ds.setUnderlineText(true);
    }
}
