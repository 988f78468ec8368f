/*
 * Callback reporting the id of the newly checked button in a RelativeRadioGroup.
 */
package com.nd.cosplay.ui.common;

public interface OnRadioSelectedListener {
	public void onCheckedIdChanged(RelativeRadioGroup group, int checkedId); 
}
