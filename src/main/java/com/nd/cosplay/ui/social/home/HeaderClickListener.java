/*
 * Forwards a click on any header view to the holder's HeaderCallback. The callback is read at
 * click time, so a click while it is null is dropped.
 */
package com.nd.cosplay.ui.social.home;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final HeaderViewHolder holder;

    HeaderClickListener(HeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        if (holder.callback != null) {
            holder.callback.headerClickListener(v);
        }
    }
}
