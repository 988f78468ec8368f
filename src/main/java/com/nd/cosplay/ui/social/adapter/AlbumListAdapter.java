/*
 * Turns a list of AlbumPicInfo items into feed rows that show a user header, a picture, an action
 * toolbar, a two-line description and a praise list, and hands toolbar, header and image events to
 * the listener classes built in the field initialisers. getView inflates a row or reuses one,
 * stores its AlbumViewHolder in the shared holder field, and then bindAlbumItem fills that holder.
 * Rows are recycled, so the listeners are attached once per inflated row and learn which item was
 * touched from the position they are given. The static followOnlyUpdate flag, set by
 * FollowChangeListener just before notifyDataSetChanged, makes the next bind refresh only the
 * follow button.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.customview.ContentView;
import com.nd.cosplay.ui.social.customview.HeadView;
import com.nd.cosplay.ui.social.customview.OnCollectChangedListener;
import com.nd.cosplay.ui.social.customview.OnFollowChangeListener;
import com.nd.cosplay.ui.social.customview.OnImageClickListener;
import com.nd.cosplay.ui.social.customview.OnItemRemovedListener;
import com.nd.cosplay.ui.social.customview.OnItemSelectedListener;
import com.nd.cosplay.ui.social.customview.OnPraiseChangedListener;
import com.nd.cosplay.ui.social.customview.OnRelatedClickListener;
import com.nd.cosplay.ui.social.customview.PraiseListView;
import com.nd.cosplay.ui.social.customview.RetryImageView;
import com.nd.cosplay.ui.social.customview.ToolbarView;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

public class AlbumListAdapter extends AlbumPicBaseAdapter {
	protected boolean followEnabled = true;
	private boolean userHeadVisible = true;
	/**
	 * Holder of the row being bound right now. getView overwrites it on every call, and
	 * bindListeners, bindAlbumItem and hideLastDivider all read it, so they only work when called
	 * after getView has set it.
	 */
	private AlbumViewHolder holder = null;
	private OnFollowChangeListener followListener =
			new FollowChangeListener(this)
			;

	/**
	 * Static, so it is shared by every AlbumListAdapter instance. It is cleared by the first
	 * bindAlbumItem call that sees it, which means only that one row takes the follow-only path
	 * and later rows get a full bind.
	 */
	static boolean followOnlyUpdate = false;
	private OnImageClickListener imageClickListener =
			new ImageClickListener(this)
			;

	private OnItemSelectedListener commentClickListener =
			new CommentClickListener(this)
			;

	private OnCollectChangedListener praiseListener =
			new PraiseChangeListener(this)
			;

	private OnPraiseChangedListener collectListener =
			new CollectChangeListener(this)
			;

	private OnItemRemovedListener relatedClickListener =
			new RelatedClickListener(this)
			;

	private OnRelatedClickListener cameraClickListener =
			new CameraClickListener(this)
			;

	/**
	 * Package-visible so that CameraClickListener can register it with EventCenter before opening
	 * the purchase screen.
	 */
	EventListener purchaseListener = new PurchaseResultListener(this);

	/**
	 * Points at this adapter; FollowChangeListener reaches the item list and notifyDataSetChanged
	 * through it.
	 */
	protected AlbumListAdapter self = this;

	public AlbumListAdapter(Context context, int albumCount,
							AlbumDisplayCallback albumCallback, Displayable actionHandler,
							boolean enableFollow, boolean headVisibility) {
		super(context, albumCount, albumCallback, actionHandler);
		followEnabled = enableFollow;
		userHeadVisible = headVisibility;
	}

	/**
	 * Called only when a row is first inflated, and a recycled row keeps these listeners. Every
	 * row shares the same listener objects, so each callback must rely on the position it is
	 * passed.
	 */
	private void bindListeners() {
		holder.headView.setOnFollowChangedListener(followListener);
		holder.picView.setOnImageClickListener(imageClickListener);
		holder.toolbar.setOnCommentClickListener(commentClickListener);
		holder.toolbar.setOnPraiseChangedListener(praiseListener);
		holder.toolbar.setOnCollectChangedListener(collectListener);
		holder.toolbar.setOnRelatedClickListener(relatedClickListener);
		holder.toolbar.setOnCameraClickListener(cameraClickListener);
	}

	private void initHolder(View view) {
		holder = new AlbumViewHolder();
		holder.headView = (HeadView) view.findViewById(R.id.head_view);
		holder.picView = (RetryImageView) view.findViewById(R.id.pic_view);
		holder.toolbar = (ToolbarView) view.findViewById(R.id.toolbar_view);
		holder.contentView = (ContentView) view.findViewById(R.id.content_view);
		holder.praiseListView = (PraiseListView) view.findViewById(R.id.praise_list_view);
		holder.divider = (ImageView) view.findViewById(R.id.img_divider);

		// The description in the list is cut to two lines.
		holder.contentView.setMaxLines(2);
	}

	/**
	 * Example with getCount() of 5: position 4 gets a transparent divider whose layout height is
	 * forced to 40, and positions 0 to 3 are only set visible. Their alpha and height are not
	 * reset.
	 */
	private void hideLastDivider(AlbumViewHolder holder, int position) {
		if (position == (self.getCount() - 1)) {
			// 隐藏最后面的divider
			holder.divider.setAlpha(0f);
			holder.divider.getLayoutParams().height = 40;
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
	}

	private void bindAlbumItem(final AlbumPicInfo data, int position) {
		// Follow-only path: it updates just the header's follow state from the item and skips
		// every other view.
		if (followOnlyUpdate) {
			Log.d("AlbumListAdapter", "only to update follow button. album:" + data.getAlbumPicDesc());
			followOnlyUpdate = false;
			holder.headView.setIsFollow(data.getIsFollow());
			holder.headView.updateFollowButton();
		} else {
			// 头像
			holder.headView.setFollowEnable(followEnabled);
			holder.headView.setUserHeadVisible(userHeadVisible);
			holder.headView.setPosition(position);
			// Each child view gets its position and the row holder as its tag.
			// PraiseChangeListener casts the data object it receives to AlbumViewHolder.
			holder.headView.setTag(holder);
			holder.headView.setData(data.getUin(),
					data.getAccountNickName(),
					data.getAccountIcon(),
					data.getModifyTime(),
					data.getViewCount(), data.getIsFollow());
			// set picture content
			holder.picView.setPosition(position);
			holder.picView.setTag(holder);
			holder.picView.setmIsNeedThumbPic(true);
			holder.picView.setData(data.getPicPath());
			// set operation buttons
			holder.toolbar.setApiType(2);
			holder.toolbar.setPosition(position);
			holder.toolbar.setTag(holder);
			// The last argument is true for every status except 3.
			holder.toolbar.setData(data.getUin(), data.getAlbumPicAutoId(),
					data.getAlbumPicName(), data.getPicPath(),
					data.getIsSupport(), data.getIsCollection(),
					(data.getStatus() != 3));
			// set content which has mulitlines
			holder.contentView.setPosition(position);
			holder.contentView.setTag(holder);
			holder.contentView.setEnableActivityLink(true);
			holder.contentView.setActivityId(data.getActivityId());
			holder.contentView.setActivityName(data.getActivityName());
			holder.contentView.setData(data.getAlbumPicDesc());
			// set praise list info
			holder.praiseListView.setApiType(2);
			holder.praiseListView.setPosition(position);
			holder.praiseListView.setTag(holder);
			holder.praiseListView.setData(data.getAlbumPicAutoId(),
					data.getAllPraiseNum(), data.getSupportUserInfoList());
			hideLastDivider(holder, position);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.d("AlbumListAdapter","get position:" + position);
		// 绑定控件
		if (convertView == null) {
			// Inflated with a null parent, so the layout's root layout parameters are not applied
			// from a parent here.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_album, null);
			initHolder(convertView);
			bindListeners();
			// 处理holder
			convertView.setTag(R.id.album_holder, holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag(R.id.album_holder);
		}

		// 绑定Item
		if (convertView != null) {
			// 设置position
			convertView.setTag(position);
			bindAlbumItem(getItem(position), position);
		}
		return convertView;
	}

}
