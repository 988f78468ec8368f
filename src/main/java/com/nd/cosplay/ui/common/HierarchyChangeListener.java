/*
 * Watches children added to or removed from a RelativeRadioGroup and wires any compound button
 * found in them to the group's shared check listener. On add, a button with no id gets a generated
 * one on API 17 and later, because the group tracks selection by id. On remove, the button's
 * listener is detached. Every event is then forwarded to an optional pass-through listener.
 */
package com.nd.cosplay.ui.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

	final RelativeRadioGroup group;

	HierarchyChangeListener(final RelativeRadioGroup radioRelativeLayout) {
		super();
		group = radioRelativeLayout;
	}

	/**
	 * Optional second listener that receives each add and remove event after the group's own
	 * handling; null means none.
	 */
	ViewGroup.OnHierarchyChangeListener passThroughListener;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onChildViewAdded(final View parent, final View child) {
		// Only direct children of the group are wired; events from other parents are just
		// forwarded.
		if (parent == group) {
			final CompoundButton button = RelativeRadioGroup.findCompoundButton(child);
			if (button != null) {
				if (button.getId() == View.NO_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					button.setId(View.generateViewId());
				}
				button.setOnCheckedChangeListener(group.checkedChangeListener);
			}
		}

		if (passThroughListener != null) {
			passThroughListener.onChildViewAdded(parent, child);
		}
	}

	@Override
	public void onChildViewRemoved(final View parent, final View child) {
		if (parent == group) {
			final CompoundButton button = RelativeRadioGroup.findCompoundButton(child);
			if (button != null) {
				button.setOnCheckedChangeListener(null);
			}
		}
		if (passThroughListener != null) {
			passThroughListener.onChildViewRemoved(parent, child);
		}
	}

}
