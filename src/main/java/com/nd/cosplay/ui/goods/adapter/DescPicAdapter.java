/*
 * Adapts a list of description pictures to rows that each show one image sized to the screen
 * width. getView reuses a DescPicViewHolder kept under R.id.viewholder_tag. It parses the
 * picture's pixel size from its path and sets the container height so the image keeps its aspect
 * ratio. A single DescPicLoadingListener, shared by all rows, switches each row between progress,
 * error and image states while the image loads. It does this through the holder tagged on the
 * image view and the adapter's shared fade animation.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.DescSimplePic;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class DescPicAdapter extends ListDataAdapter<DescSimplePic> {
	
	
	private Context context;	
	private ListView listView;	
	/**
	 * One animation object shared by every row; DescPicLoadingListener starts it on the progress
	 * view of each row that begins loading.
	 */
	LoadingAnimation fadeAnimation = new LoadingAnimation();
	/**
	 * Created once per adapter and passed to every image load; it finds the row through the holder
	 * tag on the loaded view.
	 */
	private ImageLoadingListener loadingListener = new DescPicLoadingListener(this);
	
	public DescPicAdapter(Context context, ListView listView) {
		this.context = context;		
		this.listView = listView;
	}
	
	/**
	 * Reads the digits between the last "_" and the last "x". Example: "a_640x480.jpg" gives 640.
	 * Non-digits or a bad order give 0.
	 */
	private int parseWidth(String s) {
		if (s.equals("")) return 0;
		int p1 = s.lastIndexOf("_");
		int p2 = s.lastIndexOf("x");
		// Rejecting p2 < p1 keeps substring from throwing. A path with no "_", such as
		// "a640x480.jpg", also gives 0.
		if (p1 == -1 || p2 == -1 || p2 < p1) return 0;
		String t = s.substring(p1 + 1, p2);
		if (t.equals("")) return 0;
		else {
			try {
				return Integer.parseInt(t);
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}
	
	/**
	 * Reads the digits between the last "x" and the last ".". Example: "a_640x480.jpg" gives 480.
	 * Non-digits or a bad order give 0.
	 */
	private int parseHeight(String s) {
		if (s.equals("")) return 0;
		int p1 = s.lastIndexOf("x");
		int p2 = s.lastIndexOf(".");
		// A path like "img.x" has its last "x" after its last ".", so it returns 0 instead of
		// throwing.
		if (p1 == -1 || p2 == -1 || p2 < p1) return 0;
		String t = s.substring(p1 + 1, p2);
		if (t.equals("")) return 0;
		else {
			try {
				return Integer.parseInt(t);
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DescPicViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_desc_pic, null);
			holder = new DescPicViewHolder(this);
			// The holder is stored under its own key, so the plain tag set to the item below does
			// not overwrite it.
			convertView.setTag(R.id.viewholder_tag, holder);			
		}
		else {
			holder = (DescPicViewHolder)convertView.getTag(R.id.viewholder_tag);
		}
		if (convertView != null) {
			DescSimplePic item = getItem(position);
			convertView.setTag(item);
			// Child views are looked up on every bind. Tagging each of them with the holder lets
			// the loading listener, which receives only the image view, reach the progress and
			// error views.
			holder.image = (ImageView)convertView.findViewById(R.id.descpic_photo);
			holder.progressView = (ImageView)convertView.findViewById(R.id.vpd_loading);
			holder.errorView = (TextView)convertView.findViewById(R.id.descpic_txtloaderror);
			holder.image.setTag(R.id.viewholder_tag, holder);
			holder.progressView.setTag(R.id.viewholder_tag, holder);
			holder.errorView.setTag(R.id.viewholder_tag, holder);

			
			int h = parseHeight(item.getSrcPath());
			int w = parseWidth(item.getSrcPath());
			// Example: the path "a_640x480.jpg" on a 1080-pixel-wide screen gives 480 * 1080 / 640
			// = 810. Multiplying before dividing keeps integer precision. When either size parses
			// to 0, the layout params are left as they are, so a recycled row keeps the height it
			// had for its earlier item.
			if (h != 0 && w != 0) {
				ViewGroup.LayoutParams p = convertView.findViewById(R.id.descpic_container).getLayoutParams();
				p.height = h * MyApplication.getScreenWidth() / w;
	
			}
			
			ImageLoaderHelper.displayImage2(item.getSrcPath(),holder.image, R.drawable.ease_default_image,loadingListener, null);
		}
		return convertView;	
	}
	
	
}
