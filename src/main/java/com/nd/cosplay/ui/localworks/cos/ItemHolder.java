/*
 * Caches a grid cell's thumbnail, selection icon and mask views.
 */
package com.nd.cosplay.ui.localworks.cos;

import android.view.View;
import android.widget.ImageView;

public class ItemHolder {
	public ImageView thumbnail;
	public ImageView selectIcon;
	public View selectedMask;
}
