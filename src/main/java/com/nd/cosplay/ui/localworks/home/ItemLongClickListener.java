/*
 * Long press turns on select mode, marks the pressed picture as selected, shows the bottom bar and
 * refreshes the grid.
 */
package com.nd.cosplay.ui.localworks.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final LocalCosWorksFragment fragment;
	
	ItemLongClickListener(LocalCosWorksFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.adapter.isSelectMode()) {
			// When select mode is already on, returning false leaves the long press unconsumed and
			// nothing changes.
			return false;
		}

		fragment.adapter.setSelectMode(true);
		fragment.pictures.get(position).setSelected(true);

		fragment.setBottomBarVisible(true);
		fragment.adapter.notifyDataSetChanged();
		List<String> list = new ArrayList<String>();
		list.add(String.valueOf(position));
		return true;

	}
	
}
