/*
 * Pages the preview activity's picUrls into a ViewPager, one zoomable image per entry, and
 * inflates each page fresh. An empty string shows the empty layout. An http or https URL goes to
 * the image loader, with PreviewImageLoadingListener driving the loading indicator. Anything else
 * is decoded as a local file path. On destroy, only bitmaps this adapter decoded from local files
 * are recycled; loader-managed ones are left alone.
 */
package com.nd.cosplay.ui.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
    final GoodsImagePreviewActivity activity;
    private Context context;
    /**
     * One listener instance serves every page; it finds each page's indicator through the image's
     * parent view.
     */
    private SimpleImageLoadingListener imageListener;

    public ImagePreviewPagerAdapter(GoodsImagePreviewActivity activity, Context context) {
        this.imageListener = new PreviewImageLoadingListener(this);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ZoomImageView image = (ZoomImageView) ((View) object).findViewById(R.id.album_pic);
        ((ViewPager) container).removeView((View) object);
        // Mirrors instantiateItem: only non-http entries were decoded here, so only their bitmaps
        // are recycled.
        if (!this.activity.picUrls.get(position).startsWith("http://")
                && !this.activity.picUrls.get(position).startsWith("https://")) {
            Drawable drawable = image.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            // Asks the VM to collect right after a local bitmap has been released.
            System.gc();
        }
    }

    @Override
    public int getCount() {
        return this.activity.picUrls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns POSITION_NONE, so notifyDataSetChanged rebuilds every page instead of reusing
        // old views.
        return -2;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        PreviewViewHolder previewViewHolder = new PreviewViewHolder(this);
        View view = LayoutInflater.from(this.context).inflate(2130903160, null);
        previewViewHolder.image = (ZoomImageView) view.findViewById(R.id.album_pic);
        previewViewHolder.loadingIndicator = (ImageView) view.findViewById(R.id.album_pic_loading);
        previewViewHolder.emptyView = view.findViewById(R.id.empty_layout);
        String src = this.activity.picUrls.get(position);
        // An empty entry shows the empty layout in place of the image and indicator.
        if (src.equals("")) {
            previewViewHolder.image.setVisibility(8);
            previewViewHolder.loadingIndicator.setVisibility(8);
            previewViewHolder.emptyView.setVisibility(0);
        } else if (src.startsWith("http://") || src.startsWith("https://")) {
            previewViewHolder.emptyView.setVisibility(8);
            try {
                ImageLoaderHelper.displayHighQualityImage(src, previewViewHolder.image, R.drawable.default_bg_pic, this.imageListener, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Decoded at once with BitmapFactory; no loader callback runs, so the indicator is not
            // changed on this path.
            previewViewHolder.image.setImageBitmap(BitmapFactory.decodeFile(src));
            previewViewHolder.emptyView.setVisibility(8);
        }
        // Pages are added at index 0; the pager matches pages to views through isViewFromObject,
        // not by child order.
        try {
            ((ViewPager) container).addView(view, 0);
        } catch (Exception ex) {
        }
        return view;
    }

    /**
     * Returns the index of the last page; for example, 4 when there are 5 urls.
     */
    public int a() {
        return getCount() - 1;
    }

    @Override
    public int getIconResId(int index) {
        // Every page reports the same icon.
        return R.drawable.ic_group_activity;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
