/*
 * Shows big categories in a grid, one cover image and title per cell. The constructor registers a
 * CategoryItemClickListener on the grid, so a tap is handled there rather than in the adapter.
 * getView inflates a row on first use, keeps a CategoryViewHolder under a keyed tag, and tags the
 * row with its BigCategoryInfo.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.BigCategoryInfo;

public class CategoryAdapter
		extends ListDataAdapter<BigCategoryInfo>
{
	/**
	 * Package-visible so CategoryItemClickListener can use it to start activities and log events.
	 */
	Context context;
	private GridView gridView;
	private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);

	public CategoryAdapter(Context context, GridView gridView)
	{
		this.context = context;

		this.gridView = gridView;
		this.gridView.setOnItemClickListener(this.itemClickListener);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		CategoryViewHolder holder = null;
		if (view == null)
		{
			view = LayoutInflater.from(this.context).inflate(
					R.layout.category_list_item, null);
			holder = new CategoryViewHolder(this);
			view.setTag(R.id.album_adapter_holder, holder);
		}
		else
		{
			// A reused row gets its holder back from the keyed tag.
			holder = (CategoryViewHolder) view.getTag(R.id.album_adapter_holder);
		}

		if (view != null)
		{
			BigCategoryInfo data = getItem(position);
			// The plain tag holds the category shown in this cell, replaced on each bind.
			view.setTag(data);
			// The views are looked up again on each bind instead of only when the holder is
			// created.
			holder.coverImage = ((ImageView) view.findViewById(R.id.img_cover));
			holder.titleText = ((TextView) view.findViewById(R.id.img_title));

			holder.titleText.setText(data.getName());

			// icon_default_banner is shown while the cover loads.
			ImageLoaderHelper.displayImage3(data.getShowImage(), holder.coverImage, R.drawable.icon_default_banner);
		}
		return view;
	}
}
