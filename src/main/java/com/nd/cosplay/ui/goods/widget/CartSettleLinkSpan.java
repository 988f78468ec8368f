/*
 * Span for the cart settle view whose click does nothing; it only restyles its text.
 */
package com.nd.cosplay.ui.goods.widget;

import com.nd.cosplay.R;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

    class CartSettleLinkSpan extends ClickableSpan {
        final Context context;
        final GoodsCartSettleView view;

        CartSettleLinkSpan(GoodsCartSettleView view, Context context) {
            this.view = view;
            this.context = context;
        }

        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // Draws the spanned text in the app's blue color, without the underline a
            // ClickableSpan has by default.
            int highLightColor = context.getResources().getColor(R.color.custom_cosplay_blue);
            textPaint.setColor(highLightColor);
            textPaint.setUnderlineText(false);
        }
    }
