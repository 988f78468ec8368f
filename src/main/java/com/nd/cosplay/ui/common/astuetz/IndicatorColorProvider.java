/*
 * Supplies the tab indicator color for a given page position.
 */
package com.nd.cosplay.ui.common.astuetz;

public interface IndicatorColorProvider {
	int getIndicatorColor(int position);
}
