/*
 * Callback interface that reports the new current index after a change.
 */
package com.nd.cosplay.common.widget;

public interface IndexChangedListener {
	void onIndexChanged(int currentIndex);
}
