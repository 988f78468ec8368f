/*
 * Callback interface that reports a click on an ExtendedListView item with its position and view.
 */
package com.nd.cosplay.common.widget;

import android.view.View;

public interface OnListItemClickListener {

	void onListItemClick(ExtendedListView l, int position, View v);

}
