/*
 * Shows description pictures in a horizontal list. Each cell is sized from the screen width and
 * loads its image through a listener that switches between spinner, title and picture. The view
 * holder is stored on the cell and on each child view, so that listener, which receives only the
 * image view, can reach the other views.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.HorizontalListViewEx;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.DescSimplePic;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class DescPicAdapter extends ListDataAdapter<DescSimplePic> {
    
    private Context context;
    
    private HorizontalListViewEx listView;
    private ImageLoadingListener imageListener = new DescPicImageListener(this);
    /**
     * One animation is shared by every cell's loading view, and the image listener reads it
     * through the adapter.
     */
    LoadingAnimation animation = new LoadingAnimation();

    public DescPicAdapter(Context context, HorizontalListViewEx listView) {
        this.context = context;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DescPicViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_item_desc_pic, null);
            
            View contaner = convertView.findViewById(R.id.item_root_view);
            int padding = (int)context.getResources().getDimension(R.dimen.page_padding_left_and_right);
            // Two and a half cells fit across the padded width, and the height is width times
            // 16/9. For example, a 1080-pixel screen with 30-pixel padding gives (1080 - 60) / 2.5
            // = 408 wide and 408 * 16 / 9 = 725 high after integer division.
            int picWidth = (int) ((MyApplication.getScreenWidth() - padding * 2) / 2.5);
            int picHeight = picWidth * 16 /9;
            
            contaner.getLayoutParams().width = picWidth;
            contaner.getLayoutParams().height = picHeight;
            
            contaner = convertView.findViewById(R.id.cover_image_view);
            // The cover image gets the same height so it fills the cell.
            contaner.getLayoutParams().height = picHeight;

            holder = new DescPicViewHolder(this);
            
            convertView.setTag(R.id.view_holder_key, holder);
        } else {
            holder = (DescPicViewHolder) convertView.getTag(R.id.view_holder_key);
        }
        
        if (convertView != null) {
            DescSimplePic block = getItem(position);
            convertView.setTag(block);
            // The child views are looked up again on every bind, not only when the cell is
            // created.
            holder.coverImage =  (ImageView) convertView.findViewById(R.id.cover_image_view);
	        holder.loadingView =  (ImageView) convertView.findViewById(R.id.loading_view);
	        holder.titleView =  (TextView) convertView.findViewById(R.id.title_view);
	        holder.divider = (ImageView) convertView.findViewById(R.id.divider_image_view);
            
	        holder.coverImage.setTag(block);
	        // DescPicImageListener reads the holder back from this tag on the view it is given.
	        // Without the tag the loading callbacks do nothing.
	        holder.coverImage.setTag(R.id.view_holder_key, holder);
	        holder.loadingView.setTag(block);
	        holder.loadingView.setTag(R.id.view_holder_key, holder);
	        holder.titleView.setTag(block);
	        holder.titleView.setTag(R.id.view_holder_key, holder);
	        
	        // The last item hides its divider so no line trails after the list.
	        if (position == getCount() - 1) {
	            holder.divider.setVisibility(View.GONE);
	        } else {
	            holder.divider.setVisibility(View.VISIBLE);
	        }
	        
	     // 显示位图
            ImageLoaderHelper.displayImage2(block.getSrcPath(),
                    holder.coverImage, R.drawable.icon_cosplay,
                    imageListener, null);
            
        }
        return convertView;
    }
}
