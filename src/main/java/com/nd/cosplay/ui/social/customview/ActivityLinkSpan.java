/*
 * A clickable text span. Tapping it asks the API client for the activity whose id the content view
 * holds, and the reply goes to that view's response listener. The span is drawn as underlined text
 * in the social link color.
 */
package com.nd.cosplay.ui.social.customview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;

class ActivityLinkSpan extends ClickableSpan {

    final ContentView contentView;

    ActivityLinkSpan(ContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View widget) {

        ApiClient.getInstance().getActivity(
                contentView.getActivityId(), null, 
                contentView.responseListener);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs whenever the span is drawn, replacing the default link color with the app's color
        // resource.
        ds.setColor(contentView.getResources().getColor(
                    R.color.social_link_color));
        ds.setUnderlineText(true);
    }

}
