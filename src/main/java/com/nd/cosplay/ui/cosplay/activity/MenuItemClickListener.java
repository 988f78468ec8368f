/*
 * Click listener that reads an Integer tag from the clicked view and passes it to the controller's
 * dispatchAction while clicks are allowed.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

/**
 * Runs the action whose id the clicked menu icon carries as its tag.
 */
class MenuItemClickListener implements View.OnClickListener {
	final CosplayMenuController owner;

	MenuItemClickListener(CosplayMenuController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Views without an Integer tag are ignored, as are all clicks while isClickAllowed is
		// false.
		if (owner.isClickAllowed() && v.getTag() instanceof Integer) {
			owner.dispatchAction((Integer) v.getTag());
		}
	}
}
