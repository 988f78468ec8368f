/*
 * Told the pager index of a page it concerns, such as a deleted one.
 */
package com.nd.cosplay.ui.social.ablum;

public interface PositionListener {
	public void onPositionChanged(int position);
}
