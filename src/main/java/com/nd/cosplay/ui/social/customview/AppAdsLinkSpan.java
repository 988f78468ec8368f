/*
 * Styles a clickable text span as underlined text in the theme cyan color, resolving that color
 * through the resources of the AppAdsView given at construction.
 */
package com.nd.cosplay.ui.social.customview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.cosplay.R;

class AppAdsLinkSpan extends ClickableSpan{

    final AppAdsView adsView;

    AppAdsLinkSpan(AppAdsView adsView) {
        this.adsView = adsView;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(adsView.getContext().getResources().getColor(R.color.theme_cyan));
        ds.setUnderlineText(true);
    }
}
