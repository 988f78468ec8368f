/*
 * Clickable span over the fans count in a praiser's counter text; a tap opens that praiser's home
 * page, and the span is drawn in the user-center level color without the default link underline.
 */
package com.nd.cosplay.ui.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;

//-----------------------------------------------------------------------------------------------------
class FansCountSpan extends ClickableSpan {

    final PraiserListAdapter2 adapter;
    final PraiserInfo praiser;

    FansCountSpan(PraiserListAdapter2 adapter, PraiserInfo praiser) {
        this.adapter = adapter;
        this.praiser = praiser;
    }

    @Override
    public void onClick(View v) {
        long uid = praiser.getUin();
        ActivityUtil.startUserHomeActivity(adapter.context, uid);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(adapter.context.getResources().getColor(R.color.user_center_level_color));
        ds.setUnderlineText(false);
    }
}
