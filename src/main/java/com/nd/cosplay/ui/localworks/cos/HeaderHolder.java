/*
 * Caches a sticky header's title view so recycled header views skip the lookup.
 */
package com.nd.cosplay.ui.localworks.cos;

import android.widget.TextView;

public class HeaderHolder{
	public TextView title; 
}
