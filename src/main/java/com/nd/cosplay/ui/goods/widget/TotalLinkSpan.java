/*
 * Span for the order total view that ignores clicks and draws its text in the app's blue with no
 * underline.
 */
package com.nd.cosplay.ui.goods.widget;

import com.nd.cosplay.R;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class TotalLinkSpan extends ClickableSpan {
    final GoodsOrderTotalView view;
    final Context context;

    TotalLinkSpan(GoodsOrderTotalView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The color is looked up from resources on each redraw, through the context passed in.
        int highLightColor = context.getResources().getColor(R.color.custom_cosplay_blue);
        textPaint.setColor(highLightColor);
        textPaint.setUnderlineText(false);
    }
}
