/*
 * Called after a grid click changes a picture's selection.
 */
package com.nd.cosplay.ui.localworks.cos;

public interface SelectionChangeListener{
	public void onSelectionChanged();
}
