/*
 * Renders each ActivityCategory as a card with a title and up to three album thumbnails. getView
 * builds or reuses a CategoryViewHolder3, resets all three slots to the failed image with cleared
 * tags, then starts a load for each slot whose picture has a path. Tags tie the helpers together:
 * picture views carry the category and the holder, and error texts carry the AlbumPicInfo and the
 * holder. ImageLoadingStateListener, RetryImageClickListener and CategoryAlbumClickListener2 read
 * these tags back to swap the progress, error and picture views or to reload an album. The
 * LoadingAnimation and the ConcreteAlbumLoader are reached through package fields.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.activity.ConcreteAlbumLoader;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class DiscoveryCategoryAdapter extends AlbumPicAdapter2<ActivityCategory> {
    /**
     * ImageLoadingStateListener reads this to animate a slot's progress view while a load runs.
     */
    LoadingAnimation animationHelper = new LoadingAnimation();
    /**
     * Holds only the holder of the row bound most recently. The listeners find holders through
     * view tags, not through this field.
     */
    private CategoryViewHolder3 viewHolder = null;
    ConcreteAlbumLoader albumActionHandler;
    private PullToRefreshListView  listView;
    private AdapterView.OnItemClickListener itemClickListener = new DiscoveryItemClickListener(this);
    private View.OnClickListener categoryOpenListener = new CategoryOpenListener(this);
    private View.OnClickListener categoryAlbumListener = new CategoryAlbumClickListener2(this);
    private View.OnClickListener retryClickListener = new RetryImageClickListener(this);
    /**
     * One listener serves every slot of every row and finds the slot's holder through the picture
     * view's view_holder tag.
     */
    ImageLoadingListener imageLoadingListener = new ImageLoadingStateListener(this);



    /**
     * The item click listener is registered on the pull-to-refresh list here, so listView must not
     * be null. count, callback and cbDisplayDesc go to the superclass unchanged.
     */
    public DiscoveryCategoryAdapter(Context context, PullToRefreshListView listView, int count, AlbumDisplayCallback callback, Displayable cbDisplayDesc) {
        super(context, count, callback, cbDisplayDesc);
        this.listView=listView;
        this.listView.setOnItemClickListener(itemClickListener);
        albumActionHandler = new ConcreteAlbumLoader(context);
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("DiscoveryCategoryListAdapter", "get position:" + position);
        if ( convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.discovery_category_card_layout, null);
            viewHolder = new CategoryViewHolder3(this);
            // The holder is stored under its own key so the plain tag stays free for the bound
            // ActivityCategory.
            convertView.setTag(R.id.view_holder, viewHolder);
            viewHolder.container = convertView.findViewById(R.id.container);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
            viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle);
            viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.cover);
            // Only the container opens the category. The album slots get their own listeners
            // further down.
            viewHolder.container.setOnClickListener(categoryOpenListener);


            viewHolder.picture1 = (ImageView) convertView.findViewById(R.id.album_pic_1);
            viewHolder.progress1 = (ImageView) convertView.findViewById(R.id.image_progress_1);
            viewHolder.errorText1 = (TextView) convertView.findViewById(R.id.image_error_1);

            viewHolder.picture2 = (ImageView) convertView.findViewById(R.id.album_pic_2);
            viewHolder.progress2 = (ImageView) convertView.findViewById(R.id.image_progress_2);
            viewHolder.errorText2 = (TextView) convertView.findViewById(R.id.image_error_2);

            viewHolder.picture3 = (ImageView) convertView.findViewById(R.id.album_pic_3);
            viewHolder.progress3 = (ImageView) convertView.findViewById(R.id.image_progress_3);
            viewHolder.errorText3 = (TextView) convertView.findViewById(R.id.image_error_3);
            
        } else {
            viewHolder = (CategoryViewHolder3) convertView.getTag(R.id.view_holder);
        }

        if (convertView == null) {
            return convertView;
        }
        ActivityCategory item = this.getItem(position);
        // Every tagged view gets the current item, so a recycled row never acts on the category it
        // showed before.
        convertView.setTag(item);
        viewHolder.container.setTag(item);
        viewHolder.titleText.setText(item.getName());
        viewHolder.titleText.setTag(item);
        viewHolder.subtitleText.setTag(item);
        viewHolder.coverImage.setTag(item);

        // The placeholder is decoded on each bind and shared by all three slots, so a slot without
        // a picture keeps showing it.
        Bitmap failedImage = ImageUtil.decodeRawResource(getContext(), R.drawable.failed_image);
        viewHolder.picture1.setImageBitmap(failedImage);
        viewHolder.picture2.setImageBitmap(failedImage);
        viewHolder.picture3.setImageBitmap(failedImage);

        viewHolder.picture1.setOnClickListener(categoryAlbumListener);
        viewHolder.errorText1.setOnClickListener(retryClickListener);
        viewHolder.picture2.setOnClickListener(categoryAlbumListener);
        viewHolder.errorText2.setOnClickListener(retryClickListener);
        viewHolder.picture3.setOnClickListener(categoryAlbumListener);
        viewHolder.errorText3.setOnClickListener(retryClickListener);

        // Clearing the plain tags resets a recycled row. A slot without a picture ends up with no
        // category or photo tag, so taps on it and on its error text return early.
        viewHolder.picture1.setTag(null);
        // By default the picture is shown and the error text hidden. ImageLoadingStateListener
        // flips these as a load starts, fails or completes.
        viewHolder.picture1.setVisibility(View.VISIBLE);
        viewHolder.errorText1.setTag(null);
        viewHolder.errorText1.setVisibility(View.GONE);

        viewHolder.picture2.setTag(null);
        viewHolder.picture2.setVisibility(View.VISIBLE);
        viewHolder.errorText2.setTag(null);
        viewHolder.errorText2.setVisibility(View.GONE);

        viewHolder.picture3.setTag(null);
        viewHolder.picture3.setVisibility(View.VISIBLE);
        viewHolder.errorText3.setTag(null);
        viewHolder.errorText3.setVisibility(View.GONE);


        // count decides how many slots load. For example, 2 pictures fill slots 1 and 2 and leave
        // slot 3 on the placeholder, and any pictures past the third are ignored.
        int count = item.getAlbumData().size();


        if(count > 0) {
            //加载图片
            AlbumPicInfo photo = item.getAlbumData().get(0);
            // A null path skips the slot, which stays untagged as reset above.
            if (photo.getPicPath() != null) {
                viewHolder.picture1.setTag(item);
                // The holder tag lets the loading and retry listeners reach the other views of
                // this slot.
                viewHolder.picture1.setTag(R.id.view_holder, viewHolder);
                viewHolder.errorText1.setTag(photo);
                viewHolder.errorText1.setTag(R.id.view_holder, viewHolder);
                // The CDN suffix depends on whether the device counts as a phone. The listener
                // receives start, fail and complete events for this picture view.
                ImageLoaderHelper.displayImage2(ImageUrlHelper.addCdnSuffix(photo.getPicPath(), SystemStateUtils.isPhoneType(getContext())), viewHolder.picture1,R.drawable.failed_image,imageLoadingListener,null);
            }

        }


        if(count > 1) {
            //加载图片
            AlbumPicInfo photo = item.getAlbumData().get(1);
            // Same wiring as slot 1, using the second picture.
            if (photo.getPicPath() != null) {
                viewHolder.picture2.setTag(item);
                viewHolder.picture2.setTag(R.id.view_holder, viewHolder);
                viewHolder.errorText2.setTag(photo);
                viewHolder.errorText2.setTag(R.id.view_holder, viewHolder);
                ImageLoaderHelper.displayImage2(ImageUrlHelper.addCdnSuffix(photo.getPicPath(), SystemStateUtils.isPhoneType(getContext())), viewHolder.picture2,R.drawable.failed_image,imageLoadingListener,null);
            }

        }


        if(count > 2) {
            //加载图片
            AlbumPicInfo photo = item.getAlbumData().get(2);
            // Same wiring as slot 1, using the third picture.
            if (photo.getPicPath() != null) {
                viewHolder.picture3.setTag(item);
                viewHolder.picture3.setTag(R.id.view_holder, viewHolder);
                viewHolder.errorText3.setTag(photo);
                viewHolder.errorText3.setTag(R.id.view_holder, viewHolder);
                ImageLoaderHelper.displayImage2(ImageUrlHelper.addCdnSuffix(photo.getPicPath(), SystemStateUtils.isPhoneType(getContext())), viewHolder.picture3,R.drawable.failed_image,imageLoadingListener,null);
            }
        }
        return convertView;
    }
}
