/*
 * A clickable span tied to a UserLoginActivity. Clicking it does nothing. Drawing sets a fixed RGB
 * text colour and underlines the text.
 */
package com.nd.cosplay.ui.usercenter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span for the "《User Agreement》" text.
 */
class AgreementSpan extends ClickableSpan {
    final UserLoginActivity activity;

    AgreementSpan(UserLoginActivity theActivity) {
        super();
        activity = theActivity;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        // super is not called, so this fixed colour replaces the default link colour.
        textpaint.setColor(Color.rgb(220, 216, 222));
        textpaint.setUnderlineText(true);
    }
}
