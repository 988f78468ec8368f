package com.nd.cosplay.ui.localworks.cos;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class PictureGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter{
	
	Context context;
	private LayoutInflater inflater;
	/**
	 * Package-visible so SelectClickListener can read and toggle items directly.
	 */
	List<PictureItem> pictures;
	
	/**
	 * Notified by SelectClickListener after each toggle it accepts.
	 */
	SelectionChangeListener selectionListener;
	
	
	
	private Point size=new Point(0,0);
	private Boolean selectMode=false;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public PictureGridAdapter(Context context,List<PictureItem> pictures,SelectionChangeListener selectionListener){
		inflater = LayoutInflater.from(context);
		this.context=context;
		this.pictures=pictures;
		this.selectionListener=selectionListener;
	}
	
	/**
	 * Walks all items; SelectClickListener compares the result with nine to cap selection.
	 */
	final int countSelected(){
		int s=0;
		for(int i=0;i<pictures.size();i++){
			if(pictures.get(i).isSelected())s++;
		}
		return s;
	}
	
	public Boolean isSelectMode(){
		return this.selectMode;
	}
	
	/**
	 * Only stores the flag; the grid shows the change only when its views are bound again, for
	 * example after a data-set change.
	 */
	public void setSelectMode(Boolean mode){
		this.selectMode=mode;
	}
		
	/**
	 * Replaces the list reference without copying it or notifying the grid.
	 */
	public void setPictures(List<PictureItem> pictures){
		this.pictures=pictures;
	}
	
	@Override
	public int getCount() {
		return pictures.size();
	}
	
	@Override
	public long getHeaderId(int position) {
		return pictures.get(position).getHeaderId();
	}
	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder holder;

		if (convertView == null) {
			holder = new HeaderHolder();
			convertView = inflater.inflate(R.layout.localworks_picture_grid_header, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.galleryHeader);
			convertView.setTag(holder);
		} else {
			holder = (HeaderHolder) convertView.getTag();
		}

		// The header text is the name of the picture at the position passed in.
		holder.title.setText(pictures.get(position).getName());
		
		return convertView;
	}
	
	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids shift whenever the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		
		ItemHolder holder;
		if (convertView == null) {
			holder = new ItemHolder();
			convertView = inflater.inflate(R.layout.localworks_picture_grid_item, parent, false);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.galleryThumbnail);
			holder.selectIcon=(ImageView) convertView.findViewById(R.id.select_icon);
			holder.selectedMask=convertView.findViewById(R.id.selected_mask);
			
			// One listener per inflated cell; the position is not fixed here but read from the
			// icon's tag when it is clicked.
			holder.selectIcon.setOnClickListener(new SelectClickListener(this));
			
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		
		// Re-tagged on every bind so a recycled cell reports its current position to
		// SelectClickListener.
		holder.selectIcon.setTag(position);
		
		String path = pictures.get(position).getPath();
		
		if(this.selectMode){
			holder.selectIcon.setVisibility(View.VISIBLE);
			int icon=pictures.get(position).isSelected()?R.drawable.image_selected:R.drawable.image_unselected;
			holder.selectIcon.setImageResource(icon);
			
			holder.selectedMask.setVisibility(pictures.get(position).isSelected()?View.VISIBLE:View.GONE);
		}else{
			// INVISIBLE keeps the icon's layout space, while GONE removes the mask from layout.
			holder.selectIcon.setVisibility(View.INVISIBLE);
			holder.selectedMask.setVisibility(View.GONE);
		}
		
		// Runs on every bind, recycled cells included, so the thumbnail follows the current path;
		// the options are built around the default cover drawable.
		imageLoader.displayImage("file://" + path, holder.thumbnail, ImageLoaderHelper.defaultOptions(R.drawable.img_default_cover_bg));
		
		return convertView;
	}
}
