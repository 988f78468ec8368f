/*
 * Callback that a caller notifies with a new int position.
 */
package com.nd.cosplay.ui.social.home;

public interface PositionCallback {

	void onPositionChanged(int position);
}
