/*
 * Builds one full-screen, black-backed ImageView page for each entry in the activity's pictures
 * list, decoding each file at full size, and recycles a page's bitmap when the pager discards the
 * page. Because getItemPosition always returns POSITION_NONE, notifyDataSetChanged makes the pager
 * drop and rebuild every page; the activity relies on this after a delete.
 */
package com.nd.cosplay.ui.localworks.cos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.cosplay.R;

class PreviewPagerAdapter extends PagerAdapter {
	final ImagePreviewActivity activity;
	
	private Context context;
	
	public PreviewPagerAdapter(ImagePreviewActivity activity,Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public void destroyItem(View container, int position, Object item) {
		ImageView image=(ImageView)item;
		((ViewPager) container).removeView((View) item);
		
		// A destroyed page is never reused, since instantiateItem always makes a new ImageView, so
		// recycling its bitmap frees memory without touching a shown image.
		Bitmap b=((BitmapDrawable)image.getDrawable()).getBitmap();
		if(b!=null){
			if(!b.isRecycled()){
				b.recycle();
			}
		}
		System.gc();
	}
	
	@Override
	public void finishUpdate(View container) {
	}
	
	@Override
	public int getCount() {
		return activity.pictures.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		ImageView image = new ImageView(context);
		image.setBackgroundColor(context.getResources().getColor(R.color.black));
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		image.setImageBitmap(BitmapFactory.decodeFile(activity.pictures.get(position).getPath()));
		
		try{
			((ViewPager) container).addView(image,0);
		
		}catch(Exception ex){
		}
		
		return image;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is its own view.
		return view == object;
	}
}
