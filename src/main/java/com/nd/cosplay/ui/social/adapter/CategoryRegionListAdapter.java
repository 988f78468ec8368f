/*
 * Lists categories, each row showing a title header and up to three album pictures. getView
 * inflates or recycles a row, resets every slot to the default image with an empty tag, then fills
 * a slot only when the category has an album entry there with a picture path. Tags carry what the
 * shared listeners need: plain tags hold the category or album entry, the HolderDataTag key holds
 * the row's holder. Header taps open the category, picture taps ask the album loader to reload,
 * and the loading listener and label taps manage each slot's state.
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
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.social.activity.ConcreteAlbumLoader;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityCategory;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class CategoryRegionListAdapter extends ListDataAdapter<ActivityCategory> {
    Context context = null;
    private ListView listView;
    /**
     * Holder of the row most recently bound; getView reassigns it on each call before use, so it
     * is not tied to any single row.
     */
    private CategoryViewHolder2 viewHolder = null;
    private int pageSize = 10;
    private String region="";
    /**
     * Shared by all rows; the image loading listener asks it for each loading view's animation.
     */
    LoadingAnimation animationFactory = new LoadingAnimation();
    /**
     * Album loader that picture taps ask to reload a category's album at a given slot; created in
     * the constructor with the same context.
     */
    ConcreteAlbumLoader categoryOperator ;
    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * the constructor registers the item listener.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CategoryRegionItemClickListener(this);
    //the click listener for the category title
    private View.OnClickListener headerClickListener = new CategoryActivityClickListener(this);
    private View.OnClickListener albumClickListener = new CategoryAlbumClickListener(this);
    private View.OnClickListener albumPicClickListener = new AlbumPicClickListener2(this);

    public CategoryRegionListAdapter(Context context, ListView listView, String region) {
        this.context = context;
        this.listView = listView;
        this.region = region;
        this.listView.setOnItemClickListener(itemClickListener);
        this.categoryOperator = new ConcreteAlbumLoader(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Log.d("CategoryRegionListAdapter","get position:" + position);
        if (view == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            view = vi.inflate(R.layout.category_item, null);
            this.viewHolder = new CategoryViewHolder2(this);
            // The holder goes under the HolderDataTag key because the plain tag is used later for
            // the category.
            view.setTag(R.id.HolderDataTag,this.viewHolder);
            //find views of category title
            this.viewHolder.clickArea = view.findViewById(R.id.header_click_area);
            this.viewHolder.titleText = (TextView) view.findViewById(R.id.category_title);
            this.viewHolder.subtitleText = (TextView) view.findViewById(R.id.category_subtitle);
            this.viewHolder.coverImage = (ImageView) view.findViewById(R.id.more_album);
            this.viewHolder.clickArea.setOnClickListener(headerClickListener);
            //find views of category album
            this.viewHolder.picture1 = (ImageView) view.findViewById(R.id.picture1);
            this.viewHolder.loading1 = (ImageView) view.findViewById(R.id.loading1);
            this.viewHolder.label1 = (TextView) view.findViewById(R.id.label1);
            this.viewHolder.picture2 = (ImageView) view.findViewById(R.id.picture2);
            this.viewHolder.loading2 = (ImageView) view.findViewById(R.id.loading2);
            this.viewHolder.label2 = (TextView) view.findViewById(R.id.label2);
            this.viewHolder.picture3 = (ImageView) view.findViewById(R.id.picture3);
            this.viewHolder.loading3 = (ImageView) view.findViewById(R.id.loading3);
            this.viewHolder.label3 = (TextView) view.findViewById(R.id.label3);
        } else { //get the holder
            this.viewHolder = (CategoryViewHolder2)view.getTag(R.id.HolderDataTag);
        }
        //get data
        if (view != null) {
            // The plain tag of the row and of the header views holds the category; the header
            // click listener reads it from the click area.
            ActivityCategory category = getItem(position);
            view.setTag(category);
            this.viewHolder.clickArea.setTag(category);
            //category title
            this.viewHolder.titleText.setText(category.getName());
            this.viewHolder.titleText.setTag(category);
            this.viewHolder.subtitleText.setTag(category);
            this.viewHolder.coverImage.setTag(category);
            // Every slot starts at the default bitmap so a recycled row never shows a picture from
            // its previous category while the new one loads or when the slot is empty.
            Bitmap bmap = ImageUtil.decodeRawResource(context, R.drawable.icon_default_10);
            this.viewHolder.picture1.setImageBitmap(bmap);
            this.viewHolder.picture2.setImageBitmap(bmap);
            this.viewHolder.picture3.setImageBitmap(bmap);
            //category album
            this.viewHolder.picture1.setOnClickListener(albumClickListener);
            this.viewHolder.label1.setOnClickListener(albumPicClickListener);
            this.viewHolder.picture2.setOnClickListener(albumClickListener);
            this.viewHolder.label2.setOnClickListener(albumPicClickListener);
            this.viewHolder.picture3.setOnClickListener(albumClickListener);
            this.viewHolder.label3.setOnClickListener(albumPicClickListener);
            //display data
            this.viewHolder.picture1.setTag(null);    //clear the tag of picture1
            this.viewHolder.picture1.setVisibility(View.VISIBLE);
            this.viewHolder.label1.setTag(null);
            // Labels start hidden; the loading listener shows one only when its slot's image
            // fails.
            this.viewHolder.label1.setVisibility(View.GONE);
            this.viewHolder.picture2.setTag(null);    //clear the tag of picture2
            this.viewHolder.picture2.setVisibility(View.VISIBLE);
            this.viewHolder.label2.setTag(null);
            this.viewHolder.label2.setVisibility(View.GONE);
            this.viewHolder.picture3.setTag(null);    //clear the tag of picture3
            this.viewHolder.picture3.setVisibility(View.VISIBLE);
            this.viewHolder.label3.setTag(null);
            this.viewHolder.label3.setVisibility(View.GONE);
            // Slots are filled by position: a category with two album entries fills pictures 1 and
            // 2 and leaves picture 3 on the default image with a null tag.
            int count = category.getAlbumData().size();
            if(count>0) {
                AlbumPicInfo albumInfo = category.getAlbumData().get(0);
                // An entry without a picture path leaves its slot empty, exactly as if it were
                // missing.
                if(albumInfo.getPicPath()==null)
                    albumInfo=null;
                if (albumInfo != null) {
                    // The picture gets the category for album taps and the holder for the loading
                    // listener; the label gets the album entry for retries.
                    this.viewHolder.picture1.setTag(category);
                    this.viewHolder.picture1.setTag(R.id.HolderDataTag, this.viewHolder);
                    this.viewHolder.label1.setTag(albumInfo);
                    this.viewHolder.label1.setTag(R.id.HolderDataTag, this.viewHolder);
                    // The CDN suffix depends on whether the device counts as a phone; the loading
                    // listener then switches the slot between loading view, picture and label.
                    String imgPath = ImageUrlHelper.addCdnSuffix(albumInfo.getPicPath(), SystemStateUtils.isPhoneType(context));
                    ImageLoaderHelper.displayImage2(imgPath, this.viewHolder.picture1, R.drawable.icon_default_10, imageLoadingListener, null);
                }
            }
            if(count>1) {
                AlbumPicInfo albumInfo = category.getAlbumData().get(1);
                if(albumInfo.getPicPath()==null)
                    albumInfo=null;
                if (albumInfo != null) {
                    this.viewHolder.picture2.setTag(category);
                    this.viewHolder.picture2.setTag(R.id.HolderDataTag, this.viewHolder);
                    this.viewHolder.label2.setTag(albumInfo);
                    this.viewHolder.label2.setTag(R.id.HolderDataTag, this.viewHolder);
                    String imgPath = ImageUrlHelper.addCdnSuffix(albumInfo.getPicPath(), SystemStateUtils.isPhoneType(context));
                    ImageLoaderHelper.displayImage2(imgPath, this.viewHolder.picture2, R.drawable.icon_default_10, imageLoadingListener, null);
                }
            }
            if(count>2) {
                AlbumPicInfo albumInfo = category.getAlbumData().get(2);
                if(albumInfo.getPicPath()==null)
                    albumInfo=null;
                if (albumInfo != null) {
                    this.viewHolder.picture3.setTag(category);
                    this.viewHolder.picture3.setTag(R.id.HolderDataTag, this.viewHolder);
                    this.viewHolder.label3.setTag(albumInfo);
                    this.viewHolder.label3.setTag(R.id.HolderDataTag, this.viewHolder);
                    String imgPath = ImageUrlHelper.addCdnSuffix(albumInfo.getPicPath(), SystemStateUtils.isPhoneType(context));
                    ImageLoaderHelper.displayImage2(imgPath, this.viewHolder.picture3, R.drawable.icon_default_10, imageLoadingListener, null);
                }
            }
        }
        return view;
    }

    /**
     * Declared after getView but still a field initializer, so it exists before the constructor
     * runs; shared by every slot of every row.
     */
    ImageLoadingListener imageLoadingListener = new CategoryImageLoadingListener(this);
}
