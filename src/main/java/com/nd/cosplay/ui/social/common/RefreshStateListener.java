/*
 * Told when a refresh begins and again when it ends.
 */
package com.nd.cosplay.ui.social.common;

public interface RefreshStateListener {
    void onRefreshStart();
    void onRefreshEnd();
}
