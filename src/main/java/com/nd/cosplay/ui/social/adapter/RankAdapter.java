/*
 * Rank list adapter that binds each ArtworkRank row to its title and up to three preview images,
 * each loaded with a CDN suffix by device type. Tapping the row container opens the full rank
 * list. Tapping an image opens the artwork viewer. Tapping the text under an image reloads it from
 * the raw path. The handlers read everything from view tags, so bindRankPics must set those tags
 * before any click is handled.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkRank;

public class RankAdapter<T> extends RankAlbumAdapter<T> {
    public RankAdapter(Context context, ListView list, int itemCount , AlbumDisplayCallback aCallback, Displayable displayable) {
        super(context, list, itemCount, aCallback, displayable);
    }

    /**
     * All three listeners are shared by every row and tell rows apart only through view tags.
     */
    protected View.OnClickListener openRankListener = new RankMoreClickListener(this);
    protected View.OnClickListener artworkClickListener = new RankArtworkClickListener(this);
    protected View.OnClickListener picClickListener2 = new RankPicClickListener(this);

    @Override
    protected void bindHeaderListeners(){
        // RankMoreClickListener expects the container's tag to hold the row's ArtworkRank.
        holder.container.setOnClickListener(openRankListener);
    }

    @Override
    protected void bindRankPics(int i){
        holder.avatarImage.setOnClickListener(artworkClickListener);
        holder.thumbImage.setOnClickListener(artworkClickListener);
        holder.moreImage.setOnClickListener(artworkClickListener);
        holder.countText.setOnClickListener(picClickListener2);
        holder.dateText.setOnClickListener(picClickListener2);
        holder.statusText.setOnClickListener(picClickListener2);
        // Text views get the pic listener, and images get the artwork listener.
        ArtworkRank data = (ArtworkRank) this.getItem(i);
        holder.titleView.setText(data.getName()); //榜单名称
        int imgCount = data.getData().size();
        // Slots fill in order: artwork 0 goes to avatarImage and countText, 1 to thumbImage and
        // dateText, and 2 to moreImage and statusText. A rank with 2 artworks fills only the first
        // two slots.
        if(imgCount>0){ //图片地址和显示组件绑定
            ArtworkInfo artwork = data.getData().get(0);
            if(artwork.getPicPath() != null){
                // The image holds the whole rank for RankArtworkClickListener, and its paired text
                // holds the single artwork and the holder for RankPicClickListener. An artwork
                // whose path is null is skipped, and none of its tags are set.
                holder.avatarImage.setTag(data); //图片相关信息和按钮绑定
                holder.avatarImage.setTag(R.id.tag_first,holder);
                holder.countText.setTag(artwork);
                holder.countText.setTag(R.id.tag_viewholder,holder);

                ImageLoaderHelper.displayImage2(
                        ImageUrlHelper.addCdnSuffix(artwork.getPicPath(), SystemStateUtils.isPhoneType(getContext()) )
                        ,holder.avatarImage,
                        R.drawable.ic_social_noimage,
                        imageLoadingListener, null);
            }
        }
        // Second slot, same binding as the first.
        if(imgCount>1){
            ArtworkInfo artwork = data.getData().get(1);
            if(artwork.getPicPath() != null){
                holder.thumbImage.setTag(data); //图片相关信息和按钮绑定
                holder.thumbImage.setTag(R.id.tag_first,holder);
                holder.dateText.setTag(artwork);
                holder.dateText.setTag(R.id.tag_viewholder,holder);

                ImageLoaderHelper.displayImage2(
                        ImageUrlHelper.addCdnSuffix(artwork.getPicPath(), SystemStateUtils.isPhoneType(getContext())),
                        holder.thumbImage,
                        R.drawable.ic_social_noimage, imageLoadingListener,
                        null);
            }
        }
        // Third slot; artworks after index 2 are not shown.
        if(imgCount>2){
            ArtworkInfo artwork = data.getData().get(2);
            if(artwork.getPicPath() != null){
                holder.moreImage.setTag(data); //图片相关信息和按钮绑定
                holder.moreImage.setTag(R.id.tag_first,holder);
                holder.statusText.setTag(artwork);
                holder.statusText.setTag(R.id.tag_viewholder,holder);

                ImageLoaderHelper.displayImage2(
                        ImageUrlHelper.addCdnSuffix(artwork.getPicPath(), SystemStateUtils.isPhoneType(getContext())) ,
                        holder.moreImage,
                        R.drawable.ic_social_noimage, imageLoadingListener,
                        null);
            }
        }
        // Hidden on every bind.
        holder.arrowImage.setVisibility(View.GONE);

    }
}
