/*
 * Toggles the selection of the grid cell whose position is stored in the clicked icon's tag,
 * refusing a tenth selection. It then updates that cell's icon and mask in place instead of
 * redrawing the grid, notifies the adapter's listener and logs the event.
 */
package com.nd.cosplay.ui.localworks.cos;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;

class SelectClickListener implements View.OnClickListener {
	final PictureGridAdapter adapter;
	
	SelectClickListener(PictureGridAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public void onClick(View view) {
		
		ItemHolder holder=new ItemHolder();
		int position=(Integer)view.getTag();
		
		Boolean selected=adapter.pictures.get(position).isSelected();
		if (!selected && adapter.countSelected() >= 9 ) {
			Toast.makeText(adapter.context, "最多只能选择9张图片！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		adapter.pictures.get(position).setSelected(!selected);

		holder.selectIcon=(ImageView) view.findViewById(R.id.select_icon);
		// 向上查找所在的格子布局
		View v=(View) view.getParent();
		// Climbs the parent views until it reaches the SquareLayout cell that holds the mask, so
		// the icon must sit inside one.
		while(!v.getClass().getName().equals("com.nd.cosplay.common.widget.SquareLayout")){
			v=(View) v.getParent();
		}
		holder.selectedMask=v.findViewById(R.id.selected_mask);
		
		// The selected variable still holds the old value, so a picture that was selected now gets
		// the unselected icon and a hidden mask.
		int icon=selected?R.drawable.image_unselected:R.drawable.image_selected;
		((ImageView)view).setImageResource(icon);

        holder.selectedMask.setVisibility(selected?View.GONE:View.VISIBLE);
		
		adapter.selectionListener.onSelectionChanged();
		

		EventLogger.logEvent(adapter.context, "选择");
	}
}
