/*
 * Opens the home page of the user whose praiser row was tapped. It converts the ListView position
 * to an adapter index by subtracting the header rows.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;

class PraiserItemClickListener implements AdapterView.OnItemClickListener {

	final PraiserListAdapter adapter;

	PraiserItemClickListener(PraiserListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter.getCount() == 0) {
			return;
		}

		// With one header, the header itself is position 0; that gives -1, which is ignored.
		int index = position - adapter.listView.getHeaderViewsCount();
		if (index < 0) {
			return;
		}

		// The item is looked up by the index computed after header rows
		// are removed.
		PraiserInfo praiser = adapter.getItem(index);
		ActivityUtil.startUserHomeActivity(adapter.context, praiser.getUin());
	}

}
