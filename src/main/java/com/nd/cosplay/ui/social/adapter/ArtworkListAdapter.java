/*
 * Renders ArtworkInfo items as feed rows with a user header, a picture, an action toolbar, a
 * horizontal strip of album pictures, a two-line description and a praise list. getView inflates
 * or reuses a row, stores its ArtworkViewHolder in the shared holder field, and bindArtworkItem
 * fills it, while the listener objects in the fields receive the events. The static
 * followOnlyUpdate flag, raised by ArtworkFollowListener before notifyDataSetChanged, makes the
 * next bind refresh only the follow button.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.artwork.ResultCallback;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.customview.AlbumHorizontalListView;
import com.nd.cosplay.ui.social.customview.ContentView;
import com.nd.cosplay.ui.social.customview.HeadView;
import com.nd.cosplay.ui.social.customview.OnCollectChangedListener;
import com.nd.cosplay.ui.social.customview.OnFollowChangeListener;
import com.nd.cosplay.ui.social.customview.OnImageClickListener;
import com.nd.cosplay.ui.social.customview.OnItemRemovedListener;
import com.nd.cosplay.ui.social.customview.OnItemSelectedListener;
import com.nd.cosplay.ui.social.customview.OnRelatedClickListener;
import com.nd.cosplay.ui.social.customview.PraiseListView;
import com.nd.cosplay.ui.social.customview.RetryImageView;
import com.nd.cosplay.ui.social.customview.ToolbarView;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

public class ArtworkListAdapter extends ArtworkAdapter {
    protected boolean followEnabled = true;
    protected boolean userHeadVisible = true;
    /**
     * The holder of the row being bound. getView reassigns it on each call, and the bind helpers
     * read it, so they must run after that assignment.
     */
    private ArtworkViewHolder holder = null;

    private OnFollowChangeListener followListener =
            new ArtworkFollowListener(this)
            ;

    /**
     * Shared by every instance of this class. It is reset by the first bindArtworkItem call after
     * it is raised, so only that row skips the full bind.
     */
    static boolean followOnlyUpdate = false;
    private OnImageClickListener imageClickListener =
            new ArtworkImageClickListener(this)
            ;

    private OnItemSelectedListener commentClickListener =
            new ArtworkCommentListener(this)
            ;

    private OnCollectChangedListener praiseListener =
            new ArtworkPraiseListener(this)
            ;

    private OnItemRemovedListener relatedClickListener =
            new ArtworkClickListener(this)
            ;

    private OnRelatedClickListener cameraClickListener =
            new CosplayClickListener(this)
            ;

    /**
     * Assigned in the constructor. ArtworkFollowListener reaches the item list and
     * notifyDataSetChanged through it, so it must not be read before construction finishes.
     */
    protected ArtworkListAdapter self;


    public ArtworkListAdapter(
            Context context, int albumCount, ResultCallback artworkCallback,
            Displayable actionHandler, boolean enableFollow, boolean headVisibility) {
        super(context, albumCount, artworkCallback, actionHandler);
        followEnabled = enableFollow;
        userHeadVisible = headVisibility;
        self = this;
    }

    /**
     * Runs only on freshly inflated rows. No collect listener is attached in this adapter, and the
     * shared listeners locate their item by position.
     */
    private void bindListeners() {
        holder.headView.setOnFollowChangedListener(followListener);
        holder.pictureView.setOnImageClickListener(imageClickListener);
        holder.toolbarView.setOnCommentClickListener(commentClickListener);
        holder.toolbarView.setOnPraiseChangedListener(praiseListener);
        holder.toolbarView.setOnRelatedClickListener(relatedClickListener);
        holder.toolbarView.setOnCameraClickListener(cameraClickListener);
    }

    private void initHolder(View view) {
        holder = new ArtworkViewHolder(this);
        holder.headView = (HeadView) view.findViewById(R.id.head_view);
        holder.pictureView = (RetryImageView) view.findViewById(R.id.pic_view);
        holder.toolbarView = (ToolbarView) view.findViewById(R.id.toolbar_view);
        holder.albumListView = (AlbumHorizontalListView) view.findViewById(R.id.album_hlist_view);
        holder.contentView = (ContentView) view.findViewById(R.id.content_view);
        holder.praiseListView = (PraiseListView) view.findViewById(R.id.praise_list_view);
        holder.imageView = (ImageView) view.findViewById(R.id.img_divider);

        holder.contentView.setMaxLines(2);
    }

    /**
     * Example with 8 items: position 7 becomes transparent with a layout height of 40, and the
     * other positions are only set visible, with no alpha or height reset.
     */
    private void hideLastDivider(ArtworkViewHolder holder, int position) {
        if (position == (self.getCount() - 1)) {
            // 隐藏最后面的divider
            holder.imageView.setAlpha(0f);
            holder.imageView.getLayoutParams().height = 40;
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
    }

    private void bindArtworkItem(final ArtworkInfo data, int position) {
        // Follow-only path: it applies the item's follow state to the header and leaves the rest
        // of the row untouched.
        if (followOnlyUpdate) {
            Log.d("ArtworkListAdapter", "only to update follow button. album:" + data.getDesc());
            followOnlyUpdate = false;
            holder.headView.setIsFollow(data.getIsFollow());
            holder.headView.updateFollowButton();
        } else {
            // 头像
            holder.headView.setFollowEnable(followEnabled);
            holder.headView.setUserHeadVisible(userHeadVisible);
            holder.headView.setPosition(position);
            // Every child view is tagged with the row holder. ArtworkPraiseListener casts its data
            // object to ArtworkViewHolder.
            holder.headView.setTag(holder);
            holder.headView.setData(data.getUin(),
                    data.getUname(),
                    data.getUserPicPath(),
                    data.getModifyTime(),
                    data.getViewCount(), data.getIsFollow());
            // set picture content
            holder.pictureView.setPosition(position);
            holder.pictureView.setTag(holder);
            holder.pictureView.setmIsNeedThumbPic(true);
            holder.pictureView.setData(data.getPicPath());
            // set operation buttons
            holder.toolbarView.setApiType(3);
            holder.toolbarView.setPosition(position);
            holder.toolbarView.setTag(holder);
            // The last flag is true when the artwork has at least one album picture or at least
            // one face entry.
            holder.toolbarView.setData(data.getUin(), data.getId(),
                    data.getArtworkName(), data.getPicPath(),
                    data.getIsSupport(), data.getIsCollection(),
                    (!data.getAlbumPicList().isEmpty() || !data.getFaceList().isEmpty()));
            // set albums list
            holder.albumListView.setPosition(position);
            holder.albumListView.setTag(holder);
            // Loads the horizontal strip with the artwork id and its album pictures.
            holder.albumListView.setAlbumData(data.getId(), data.getAlbumPicList());
            // set content which has mulitlines
            holder.contentView.setPosition(position);
            holder.contentView.setTag(holder);
            holder.contentView.setData(data.getDesc());
            // set praise list info
            holder.praiseListView.setApiType(3);
            holder.praiseListView.setPosition(position);
            holder.praiseListView.setTag(holder);
            holder.praiseListView.setData(data.getId(),
                    data.getAllPraiseNum(), data.getPraiseInfoList());
            hideLastDivider(holder, position);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.d("ArtworkListAdapter","get position:" + position);
        // 绑定控件
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_artwork, null);
            initHolder(convertView);
            bindListeners();
            // 处理holder
            convertView.setTag(R.id.album_holder, holder);
        } else {
            holder = (ArtworkViewHolder) convertView.getTag(R.id.album_holder);
        }

        // 绑定Item
        if (convertView != null) {
            // 设置position
            convertView.setTag(position);
            bindArtworkItem(getItem(position), position);
        }
        return convertView;
    }

}
