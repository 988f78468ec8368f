/*
 * Renders each activity category as a list row with a title, a "more" link and up to three album
 * thumbnails, and routes taps on them. getView inflates or recycles a row, fills the shared holder
 * field through initViews, bindClickListeners and bindData, and tags views with the category so
 * the click listeners can read it back. Taps on the link or first picture open the category
 * screen, taps on a thumbnail ask the album loader to reload that category at the tapped index,
 * and taps on a whole row go to the list's item listener.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.activity.ActivityCategoryActivity;
import com.nd.cosplay.ui.social.activity.ConcreteAlbumLoader;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

public class ActivityCategoryAdapter extends AlbumPicAdapter2<ActivityCategory>
{
    protected ActivityCategoryAdapter self = null;

    /**
     * The album click listener reads this package-visible loader to reload a category's album at a
     * given picture index.
     */
    ConcreteAlbumLoader controller;

    /**
     * Holder of the row being bound. getView reassigns it on every call before the bind helpers
     * read it, so those helpers only work inside getView.
     */
    private ActivityCategoryViewHolder holder;

	private View.OnClickListener categoryClickListener = new ActivityCategoryClickListener(this);
	private View.OnClickListener albumClickListener = new ActivityCategoryAlbumClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ActivityCategoryItemClickListener(this);
	ListView listView;

	/**
	 * Registers the row click listener on the given list at once, so the list must be the one this
	 * adapter feeds.
	 */
	public ActivityCategoryAdapter(Context context, ListView listView, int width, AlbumDisplayCallback sourceDisplayCallback, Displayable access) {
		super(context, width, sourceDisplayCallback, access);
		self = this;
		this.listView = listView;
		this.listView.setOnItemClickListener(itemClickListener);
        controller = new ConcreteAlbumLoader(context);
		
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// A new row needs its holder built before listeners are bound, because bindClickListeners
		// reads the views that initViews has just stored.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.list_item_activity_category, null);
			
			initViews(convertView);
			bindClickListeners();

			convertView.setTag(R.id.view_holder_key, holder);
		} else {
			holder = (ActivityCategoryViewHolder) convertView.getTag(R.id.view_holder_key);
		}
		
		if (convertView != null) {
			ActivityCategory category = getItem(position);
			// The row tag holds the category itself, apart from the holder stored under
			// view_holder_key.
			convertView.setTag(category);
			bindData(category, position);
		}
		return convertView;
	}

	private void bindClickListeners() {
		holder.subtitleView.setOnClickListener(categoryClickListener);
		holder.picView1.setOnClickListener(categoryClickListener);
		holder.picView2.setOnClickListener(albumClickListener);
		holder.picView3.setOnClickListener(albumClickListener);
		holder.picView4.setOnClickListener(albumClickListener);
	}

	private void initViews(View convertView) {
		holder = new ActivityCategoryViewHolder(this);
		holder.titleView = (TextView) convertView.findViewById(R.id.categoryNameTextView);
		holder.subtitleView = (TextView) convertView.findViewById(R.id.viewMoreTextView);
		holder.picView1 = (ImageView) convertView.findViewById(R.id.picView1);
		holder.picView2 = (ImageView) convertView.findViewById(R.id.picView2);
		holder.picView3 = (ImageView) convertView.findViewById(R.id.picView3);
		holder.picView4 = (ImageView) convertView.findViewById(R.id.picView4);
	}
	
	private void bindData(ActivityCategory category, int position) {
		holder.titleView.setText(category.getName());
		holder.subtitleView.setTag(category);
		holder.picView1.setTag(category);
		
		// Every thumbnail starts as the default icon, so a recycled row does not keep pictures
		// from an earlier category.
		Bitmap bitmap = ImageUtil.decodeRawResource(getContext(), R.drawable.icon_cosplay);
		holder.picView2.setImageBitmap(bitmap);
		holder.picView3.setImageBitmap(bitmap);
		holder.picView4.setImageBitmap(bitmap);
		
		// Tags are reset only when album data exists. A thumbnail gets the category tag back only
		// if its picture has a path, so the album listener ignores empty slots. For example, with
		// two pictures, picView2 and picView3 load images and carry the tag, while picView4 keeps
		// the icon with a null tag.
		if (category.getAlbumData() != null) {
			holder.picView2.setTag(null);
			holder.picView3.setTag(null);
			holder.picView4.setTag(null);
			
			int cnt = category.getAlbumData().size();
			if (cnt > 0) {
				AlbumPicInfo info = category.getAlbumData().get(0);
				if (info.getPicPath() != null) {
					ImageLoaderHelper.displayImage3(info.getPicPath(), holder.picView2, R.drawable.icon_cosplay);
					holder.picView2.setTag(category);
				}
			} 
			
			if (cnt > 1) {
				AlbumPicInfo info = category.getAlbumData().get(1);
				if (info.getPicPath() != null) {
					ImageLoaderHelper.displayImage3(info.getPicPath(), holder.picView3, R.drawable.icon_cosplay);
					holder.picView3.setTag(category);
				}
			}
			
			if (cnt > 2) {
				AlbumPicInfo info = category.getAlbumData().get(2);
				if (info.getPicPath() != null) {
					ImageLoaderHelper.displayImage3(info.getPicPath(), holder.picView4, R.drawable.icon_cosplay);
					holder.picView4.setTag(category);
				}
			}
			
		}
	}



	/**
	 * The category id is parsed as an int, so a non-numeric id throws NumberFormatException here.
	 */
	static void openCategory(Context context, ActivityCategory info) {
		ActivityCategoryActivity.start(
				context, 
				Integer.parseInt(info.getId()), 
				info.getName());
	}

}
