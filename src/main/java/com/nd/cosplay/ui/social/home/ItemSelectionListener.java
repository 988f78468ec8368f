/*
 * Callback pair: one reports a chosen item's id and position, one a reset.
 */
package com.nd.cosplay.ui.social.home;

public interface ItemSelectionListener {
    void onItemSelected(long itemId, int position);

    void onReset();
}
