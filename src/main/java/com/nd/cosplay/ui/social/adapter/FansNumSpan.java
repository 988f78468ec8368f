/*
 * A clickable span over the fans count in a praiser row. A tap opens that user's home page, and
 * the number is drawn in the app's blue without an underline.
 */
package com.nd.cosplay.ui.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;

class FansNumSpan extends ClickableSpan {

    final PraiserListAdapter adapter;
    final PraiserInfo info;

    FansNumSpan(PraiserListAdapter adapter, PraiserInfo info){
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View widget) {
        long uinProfile = info.getUin();
        ActivityUtil.startUserHomeActivity(adapter.context, uinProfile);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(adapter.context.getResources().getColor(R.color.custom_cosplay_blue));
        ds.setUnderlineText(false);
    }
}
