/*
 * Clickable span that only recolors its text and removes the underline. Its click handler is
 * empty, so tapping the colored text does nothing.
 */
package com.nd.cosplay.ui.topic;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class ColorClickableSpan extends ClickableSpan {
    final int color;

    ColorClickableSpan(int color) {
        this.color = color;
    }

    public void onClick(View widget) {
    }

    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
