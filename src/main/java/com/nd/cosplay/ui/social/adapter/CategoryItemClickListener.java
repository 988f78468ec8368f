/*
 * Handles taps in the category grid: it reads the category at the tapped position from the
 * adapter, opens CategoryRegionListActivity with its id and name, and logs the click.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.activity.CategoryRegionListActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;

class CategoryItemClickListener
		implements AdapterView.OnItemClickListener
{
	final CategoryAdapter adapter;

	CategoryItemClickListener(CategoryAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		BigCategoryInfo data = this.adapter.getItem(position);
		CategoryRegionListActivity.start(this.adapter.context, data.getId(), data.getName());
		// Logged after the start call, with the id turned into a string and an empty second field.
		EventLogger.logCategoryClick(this.adapter.context, String.valueOf(data.getId()), "", data.getName());
	}
}
