/*
 * Click span with an empty onClick that only styles text like the other name spans, in the social
 * text color with no underline. It is used for topic names in code 12 and 13 entries, so they look
 * like the clickable code 10 ones.
 */
package com.nd.cosplay.ui.social.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;

class InertSpan extends ClickableSpan {
    final AttentionDynamicAdapter adapter;

    InertSpan(final AttentionDynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(adapter.context.getResources().getColor(
                R.color.social_text_sn));
        ds.setUnderlineText(false);
    }
}
