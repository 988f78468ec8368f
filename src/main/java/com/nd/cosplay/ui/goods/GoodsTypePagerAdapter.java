/*
 * Feeds a ViewPager with one page per image string, each page built from a layout that holds a
 * thumbnail and a loading spinner. Remote strings are loaded through the image loader, with
 * ImageLoadListener showing and hiding the spinner; other strings are read as local files. Tapping
 * a thumbnail opens ImagePreviewActivity over the whole list at that index. After setImageUrls the
 * caller must call notifyDataSetChanged, and because getItemPosition returns POSITION_NONE every
 * page is then rebuilt.
 */
package com.nd.cosplay.ui.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

/**
 * 图片预览适配器
 *
 */
class GoodsTypePagerAdapter extends PagerAdapter implements IconPagerAdapter {
    final GoodsTypeSelectActivity activity;
    Context context;
    /**
     * Replaced wholesale by setImageUrls. The list is kept by reference, so later changes by the
     * caller show up here.
     */
    ArrayList<String> imageUrls;
	private SimpleImageLoadingListener imageLoadingListener = new ImageLoadListener(this);

    public GoodsTypePagerAdapter(GoodsTypeSelectActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.imageUrls = new ArrayList<>();
    }


    @Override
    public int getIconResId(int position) {
        // Every indicator icon uses the same selector drawable, whatever the position.
        return R.drawable.selector_detal_pager_nature;
    }


    public void setImageUrls(ArrayList<String> urlList){
    	this.imageUrls = urlList;
    }

    @Override
	public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View)object);
    }

	@Override
	public int getCount() {

		return imageUrls.size();
	}

    @Override
	public int getItemPosition(Object object) {

        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // re-creates all pages from the current list.
        return POSITION_NONE;
    }

    @SuppressWarnings("deprecation")
	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        PagerItemHolder holder = new PagerItemHolder(this);
        // Inflated with no parent, so the root's XML layout params are ignored. The view is
        // attached by container.addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_goodstype_pager_item,
                null);
        holder.thumbnail = (ImageView) view.findViewById(R.id.ivPicTypePreview);
        // This position tag is what ImagePreviewClickListener reads back as the starting index.
        holder.thumbnail.setTag(position);
        holder.thumbnail.setOnClickListener(new ImagePreviewClickListener(this));
        // The spinner is found here, but ImageLoadListener sets its visibility by looking it up
        // through the thumbnail's parent.
        holder.loadingView = (ImageView) view.findViewById(R.id.ivLoadingView);
		String textView = imageUrls.get(position);
		// Only http and https URLs go through the image loader; any other string is decoded as a local file
		// path, and a null bitmap leaves the view blank.
		if (textView.startsWith("http://") || textView.startsWith("https://")) {
			try {
				ImageLoaderHelper.displayImage2(textView, holder.thumbnail, R.drawable.ic_default_image,
						imageLoadingListener, null);
			} catch (Exception e) {
				// A failure to start the load is only logged, and the page still goes into the
				// pager with whatever image the view holds.
				e.printStackTrace();
			}
		} else {
			Bitmap bitmap = BitmapFactory.decodeFile(textView);
			holder.thumbnail.setImageBitmap(bitmap);
		}
        // The inflated view is both added and returned as the key, and isViewFromObject matches it
        // by identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }
}
