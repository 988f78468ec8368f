/*
 * Shows goods categories as title rows, with an "All" entry placed first, and highlights the row
 * whose position equals selectedIndex. Each title carries its position as a tag so that
 * CategoryClickListener can update selectedIndex on a tap.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCategoryInfo;

import java.util.List;

public class GoodsCategoryAdapter extends BaseAdapter {
	
	

	private Context context;
	/**
	 * Compared with row positions, not category ids. The constructor's entityId is stored as is,
	 * and position 0 is the "All" entry.
	 */
	int selectedIndex;
	protected GoodsCategoryAdapter self = this;
	private List<GoodsCategoryInfo> categories;
	
	public GoodsCategoryAdapter(Context context, int entityId) {
		this.context = context;		
		this.selectedIndex = entityId;		
	}

	/**
	 * Keeps and changes the caller's list: the "全部" entry with id -1 goes in at index 0, shifting
	 * every category up by one, and each further call adds another such entry. An unmodifiable
	 * list makes add throw. getCount and getView need this to have been called first.
	 */
	public void setCategories(List<GoodsCategoryInfo> categories) {
		this.categories = categories;
		//再添个“全部”
		GoodsCategoryInfo info = new GoodsCategoryInfo();
		info.setName("全部");
		info.setId(-1L);
		this.categories.add(0,info);
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {		
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textItem;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_topcategory, null);
			textItem = (TextView)convertView.findViewById(R.id.topcategoryitem_title);			
			textItem.setOnClickListener(new CategoryClickListener(this));
			// The row's tag holds the title view, while the title's own tag is set to the position
			// on each bind.
			convertView.setTag(textItem);
		}
		else {
			textItem = (TextView)convertView.getTag();
		}
		
		textItem.setTag(position);
		textItem.setText(categories.get(position).getName());
		// Only the selected row gets the pressed background and white text; every other row is
		// reset, which matters for recycled rows.
		if (selectedIndex == position) {    
			textItem.setBackgroundResource(R.drawable.shape_homefragment_button_pressed);
			textItem.setTextColor(Color.WHITE);		
		}
		else {
			textItem.setBackgroundResource(R.drawable.shape_mycircle_attention);
			textItem.setTextColor(Color.rgb(100, 65, 125));		
			
		}
		return convertView;		
	}

}
