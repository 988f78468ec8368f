/*
 * Span for the order total view that does nothing on click and draws its text black with no
 * underline, unlike TotalLinkSpan's blue.
 */
package com.nd.cosplay.ui.goods.widget;

import com.nd.cosplay.R;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class PlainLinkSpan extends ClickableSpan {
    final Context context;
    final GoodsOrderTotalView view;

    PlainLinkSpan(GoodsOrderTotalView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Overriding updateDrawState replaces ClickableSpan's default link color and underline.
        int plainColor = context.getResources().getColor(R.color.black);
        textPaint.setColor(plainColor);
        textPaint.setUnderlineText(false);
    }
}
