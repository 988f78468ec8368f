/*
 * Lists recommended apps in a grid, each with an icon, a name and an action button labelled open
 * or download. Each child view carries the app under view_data_key, so one shared listener can
 * handle taps on the cell, icon and name. The button gets its own listener, which holds the app
 * directly.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.PackageUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.RecommendApp;

public class RecommendAppAdapter extends ListDataAdapter<RecommendApp> {
    
    Context context;
    /**
     * Shared by every cell. It finds the app from the tapped view's tag and holds none itself.
     */
    private View.OnClickListener itemClickListener = new RecommendAppTagClickListener(this);
    private GridView gridView;

    public RecommendAppAdapter(Context context, GridView gridView) {
		this.context = context;
		this.gridView = gridView;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    RecommendAppViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.list_item_recommend_app, null);
			
			holder = new RecommendAppViewHolder(this);
			
			convertView.setTag(R.id.view_holder_key, holder);
		} else {
		    holder = (RecommendAppViewHolder) convertView.getTag(R.id.view_holder_key);
		}
		
		if (convertView != null) {
			RecommendApp app = getItem(position);
			convertView.setTag(app);
			
			holder.rootView = convertView.findViewById(R.id.app_text_view);
			holder.iconView = (ImageView) convertView.findViewById(R.id.thumbnail_view);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_text_view);
			holder.actionButton = (Button) convertView.findViewById(R.id.app_action_view);
			
			holder.rootView.setTag(R.id.view_data_key, app);
			holder.iconView.setTag(R.id.view_data_key, app);
			holder.nameView.setTag(R.id.view_data_key, app);
			holder.actionButton.setTag(R.id.view_data_key, app);
			
			holder.rootView.setOnClickListener(itemClickListener);
			holder.iconView.setOnClickListener(itemClickListener);
			holder.nameView.setOnClickListener(itemClickListener);
			// A new listener is created on every bind, so the button acts on the app now shown in
			// the recycled cell.
			holder.actionButton.setOnClickListener(new RecommendAppClickListener(this, app));
			
			holder.nameView.setText(app.getName());
			// Apps with the JS flag set to 1 and already installed packages both show a green open
			// button; any other app shows a blue download button. This matches what the listeners
			// do on a tap.
			if (app.getIsJS() == 1) {
				holder.actionButton.setText(R.string.text_recommend_action_open);
				holder.actionButton.setBackgroundResource(R.drawable.border_green_btn_bg);
			} else if (PackageUtils.isPackageInstalled(context, app.getPackageName())) {
				holder.actionButton.setText(R.string.text_recommend_action_open);
				holder.actionButton.setBackgroundResource(R.drawable.border_green_btn_bg);
			} else {
				holder.actionButton.setText(R.string.text_recommend_action_download);
				holder.actionButton.setBackgroundResource(R.drawable.border_blue_btn_bg);
			}
			
			ImageLoaderHelper.displayImage3(app.getIcon256(), holder.iconView, R.drawable.icon_cosplay);
		}
		return convertView;
	}

}
