/*
 * Pager adapter for the image preview screen, with one page per entry in the activity's picUrls.
 * Remote http or https URLs load through ImageLoaderHelper, and PreviewImageLoadingListener drives
 * the loading spinner; any other string is treated as a file path and decoded directly.
 * destroyItem recycles only those directly decoded bitmaps, and getItemPosition makes the pager
 * rebuild every page on notifyDataSetChanged.
 */
package com.nd.cosplay.ui.social.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.ZoomImageView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.IconPagerAdapter;

class ImagePreviewPagerAdapter extends PagerAdapter implements IconPagerAdapter {
	private Context context;
	final ImagePreviewActivity activity;
	private SimpleImageLoadingListener imageLoadingListener = new PreviewImageLoadingListener(this);
	
	public ImagePreviewPagerAdapter(ImagePreviewActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its inflated root view, so an identity comparison matches
		// them.
		return view == object;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
    	View itemView = (View) object;
    	ZoomImageView layout = (ZoomImageView) itemView.findViewById(R.id.zoom_image_view);
    	((ViewPager)container).removeView((View)object);
    	
    	// local images were decoded by hand, so free their bitmaps here
    	if (!activity.picUrls.get(position).startsWith("http://")
    			&& !activity.picUrls.get(position).startsWith("https://"))
		{
    		// Assumes the drawable is a BitmapDrawable, which holds for pages filled by
    		// setImageBitmap in instantiateItem.
    		Bitmap b = ((BitmapDrawable)layout.getDrawable()).getBitmap();
    		if (b != null && !b.isRecycled())
    			b.recycle();
    		
    		System.gc();
		}
	}
	
	@Override
	public int getCount() {
		return activity.picUrls.size();
	}
	
	@Override
    public int getItemPosition(Object object){
        // POSITION_NONE makes the pager drop and recreate every page whenever the data set
        // changes, for example after picUrls is edited.
        return POSITION_NONE;
    }
	
	@Override
	public Object instantiateItem(View container, int position) {
		// The holder only groups the two child views within this call and is not attached to the
		// view.
		PreviewItemViews itemViews = new PreviewItemViews(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the view is added to the container further down.
        View view = inflater.inflate(R.layout.zoomimage_view_layout, null);
        
        itemViews.zoomImageView = (ZoomImageView)view.findViewById(R.id.zoom_image_view);
        itemViews.loadingView = (ImageView)view.findViewById(R.id.loading_image_view);
        
        String picUrl = activity.picUrls.get(position);
        if (picUrl.startsWith("http://") || picUrl.startsWith("https://"))
		{
        	try
    		{
				ImageLoaderHelper.displayHighQualityImage(activity.picUrls.get(position), 
						itemViews.zoomImageView, 
						R.drawable.default_bg, 
						imageLoadingListener, 
						null);
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    		}
		} else
		{
			Bitmap b = BitmapFactory.decodeFile(picUrl);
			itemViews.zoomImageView.setImageBitmap(b);
		}
        
        // The page is inserted at index 0. Any exception from addView is swallowed and the view is
        // still returned.
        try
        {
        	((ViewPager)container).addView(view, 0);
        } catch (Exception e)
        {
        	;
        }
        
        return view;
    }
	
	@Override
	public int getIconResId(int index) {
		return R.drawable.page_indicator;
	}
}
