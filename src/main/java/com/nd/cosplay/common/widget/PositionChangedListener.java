/*
 * Callback interface that reports the new position index after a change.
 */
package com.nd.cosplay.common.widget;

public interface PositionChangedListener {
	
	void onPositionChanged(int index);
	
}
