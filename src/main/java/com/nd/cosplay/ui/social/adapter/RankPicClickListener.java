/*
 * Handles a tap on the text under a rank preview image. It hides that text and reloads the paired
 * image from the artwork's raw path, without the CDN suffix that bindRankPics added. The artwork
 * and the row holder come from tags that bindRankPics sets on the text view. If there is no
 * artwork tag, or the view id is not one of the three text views, nothing happens.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

class RankPicClickListener implements View.OnClickListener {
    final RankAdapter adapter;

    RankPicClickListener(final RankAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
        public void onClick(View v) {
            ArtworkInfo artwork = (ArtworkInfo)v.getTag();
            if(artwork != null){  //根据控件不同，代入旧的图片地址
                // The holder tag is set together with the artwork tag, so it is present whenever
                // artwork is not null.
                SocialItemHolder holder = (SocialItemHolder)v.getTag(R.id.tag_viewholder);
                // Each text view maps to one image. For example, rank_thumb_date hides dateText
                // and reloads thumbImage.
                switch (v.getId()){
                    case R.id.rank_avatar_count:
                        holder.countText.setVisibility(View.GONE);
                        // The same imageLoadingListener is used as in the first load.
                        ImageLoaderHelper.displayImage2(
                                artwork.getPicPath() ,
                                holder.avatarImage,
                                R.drawable.ic_social_noimage,
                                adapter.imageLoadingListener,null
                        );
                        break;
                    case R.id.rank_thumb_date:
                        holder.dateText.setVisibility(View.GONE);
                        ImageLoaderHelper.displayImage2(
                                artwork.getPicPath() ,
                                holder.thumbImage,
                                R.drawable.ic_social_noimage,
                                adapter.imageLoadingListener,null);
                        break;
                    case R.id.rank_more_status:
                        holder.statusText.setVisibility(View.GONE);
                        ImageLoaderHelper.displayImage2(
                                artwork.getPicPath() ,
                                holder.moreImage,
                                R.drawable.ic_social_noimage,
                                adapter.imageLoadingListener,null);
                        break;
                }

            }
        }
    }
