/*
 * Shows goods detail parameters as name and value rows, reusing a ParameterViewHolder stored under
 * R.id.viewholder_tag when a row is recycled.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsDetailParameter;

public class GoodsParameterAdapter extends ListDataAdapter<GoodsDetailParameter>{

	private Context context;
	private ListView listView; 


	public GoodsParameterAdapter(
			Context context,
			ListView listView){
		this.context = context;
		this.listView = listView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParameterViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_parameter_item, null);
			holder = new ParameterViewHolder(this);
			convertView.setTag(R.id.viewholder_tag, holder);			
		}
		else {
			holder = (ParameterViewHolder)convertView.getTag(R.id.viewholder_tag);
		}
		if (convertView != null) {
			GoodsDetailParameter item = getItem(position);
			// The plain tag holds the item, separate from the holder's key.
			convertView.setTag(item);
			// These lookups run on every bind, not only after inflation, so the holder always
			// matches this row's views.
			holder.nameView = (TextView)convertView.findViewById(R.id.item_parameter_name);
			holder.valueView = (TextView)convertView.findViewById(R.id.item_parameter_value);
			holder.nameView.setText(item.getName());
			holder.valueView.setText(item.getValue());
		}
		return convertView;	
	}
}
