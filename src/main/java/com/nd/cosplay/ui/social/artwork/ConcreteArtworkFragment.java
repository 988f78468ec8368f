/*
 * Detail and comment page for one artwork. newInstance stores the artwork and a flag in the
 * arguments. initInputViews reads them back, setupToolbar inflates the header and collects its
 * views into an ArtworkViewHolder, setupListeners wires the header and toolbar callbacks, and
 * onViewCreated2 binds the artwork's fields to those views. The listener fields are helper objects
 * that receive this fragment and call back into it. onArtworkLoaded replaces the artwork and binds
 * again, and clearComments requests the artwork's album list with responseHandler.
 */
package com.nd.cosplay.ui.social.artwork;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.social.ablum.AlbumActionListener;
import com.nd.cosplay.ui.social.ablum.AlbumPageListener;
import com.nd.cosplay.ui.social.common.BaseCommentFragment;
import com.nd.cosplay.ui.social.customview.AlbumHorizontalListView;
import com.nd.cosplay.ui.social.customview.ContentView;
import com.nd.cosplay.ui.social.customview.HeadView;
import com.nd.cosplay.ui.social.customview.OnCollectChangedListener;
import com.nd.cosplay.ui.social.customview.OnFollowChangeListener;
import com.nd.cosplay.ui.social.customview.OnItemRemovedListener;
import com.nd.cosplay.ui.social.customview.OnPraiseChangedListener;
import com.nd.cosplay.ui.social.customview.OnRelatedClickListener;
import com.nd.cosplay.ui.social.customview.PraiseListView;
import com.nd.cosplay.ui.social.customview.RetryImageView;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;

public class ConcreteArtworkFragment extends BaseCommentFragment<ArtworkInfo> {

	/**
	 * Starts as an empty ArtworkInfo; initInputViews and onArtworkLoaded replace it, each time
	 * also updating targetId.
	 */
	private ArtworkInfo artworkInfo = new ArtworkInfo();
	/**
	 * Null until setupToolbar creates it; setFollowState and onViewCreated2 read its views, so
	 * they depend on setupToolbar having run.
	 */
	ArtworkViewHolder viewHolder = null;
	private AlbumActionListener commentListener = null;
	
	private AlbumPageListener albumDeletedListener = null;
	
	/**
	 * Holds the last value given to setUserVisibleHint.
	 */
	boolean userVisible = false;

	public static ConcreteArtworkFragment newInstance(ArtworkInfo data, boolean isDisable) {
		ConcreteArtworkFragment instance = new ConcreteArtworkFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		// initInputViews reads this key back into isDisabled.
		bundle.putBoolean("enableSoftInput", isDisable);
		instance.setArguments(bundle);
		return instance;
	}

	void showStatusDialog(ArtworkInfo info) {
		// Only a status of 0 brings up a non-dismissable confirm dialog; any other status shows
		// nothing.
		if (info.getStatus() == 0) {
			String title = getResources().getString(R.string.tip_album_artwork_status);
			ConfirmDialog dlg = new ConfirmDialog(this.getActivity(), title,
					R.style.cosplay_activity_Dialog, null, 2, null);
			dlg.setDismissable(false);
			dlg.show();
	
			// The listener is attached after show and receives both this fragment and the dialog.
			dlg.setListener(new ConcreteArtworkCancelListener(this, dlg));
		}
	}

	public void setAlbumDeletedListener(AlbumPageListener deleteListener){
		this.albumDeletedListener = deleteListener;
	}

	public void setCommentListener(AlbumActionListener commentListener) {
		this.commentListener = commentListener;
	}

	public void setArtworkInfo(ArtworkInfo artworkInfo) {
		this.artworkInfo = artworkInfo;
		// The artwork must not be null, since its id is read at once to keep targetId equal to it.
		setTargetId(this.artworkInfo.getId());
	}

	public void setFollowState(int uid) {
		// Requires setupToolbar to have run, as viewHolder is null before that.
		this.viewHolder.headView.setIsFollow(uid);
		this.viewHolder.headView.updateFollowButton();
	}

	protected void onArtworkLoaded(ArtworkInfo object) {
		// Updating targetId before binding again keeps clearComments pointed at the new artwork
		// id.
		setArtworkInfo(object);
		onViewCreated2();
	}

	/**
	 * These listeners are created with the instance, before any view exists, and are attached only
	 * in setupListeners.
	 */
	private OnFollowChangeListener followChangeListener = new ConcreteArtworkFollowListener(this);

	private OnCollectChangedListener praiseListener = new ConcreteArtworkPraiseListener(this);

	private com.nd.cosplay.ui.social.customview.OnPraiseChangedListener collectListener = new ConcreteArtworkCollectionListener(this);

	private OnItemRemovedListener shareListener = new ConcreteArtworkShareListener(this);

	private OnRelatedClickListener cosShareListener = new ConcreteArtworkCosShareListener(this);

	private AlbumPageListener pageListener = new ConcreteArtworkPageListener(this);

	private JsonResponseCallback responseHandler = new ConcreteArtworkResponseHandler(this);

	public ConcreteArtworkFragment() {
		// apiType is set once here; onViewCreated2 passes getApiType to the toolbar and praise
		// list.
		apiType = 3;
	}

	@Override
	protected void initInputViews() {
		// The arguments must come from newInstance; a fragment built any other way has none to
		// read.
		Bundle args = getArguments();
		setArtworkInfo((ArtworkInfo) args.getSerializable("data"));
		isDisabled = args.getBoolean("enableSoftInput");
	}

	@Override
	protected void onViewCreated2() {
		ArtworkInfo artworkInfo = getArtworkInfo();
		// A null artwork skips all binding.
		if (artworkInfo != null) {
			// The same status check as showStatusDialog, but with a different listener class.
			if (artworkInfo.getStatus() == 0) {
				String title = getResources().getString(R.string.tip_album_artwork_status);
				ConfirmDialog dlg = new ConfirmDialog(this.getActivity(), title,
						R.style.cosplay_activity_Dialog, null, 2, null);
				dlg.setDismissable(false);
				dlg.show();
		
				dlg.setListener(new ConcreteArtworkOkListener(this, dlg));
			}
	
			viewHolder.headView.setTag(viewHolder);
			viewHolder.headView.setData(artworkInfo.getUin(), artworkInfo.getUname(), artworkInfo.getUserPicPath(), artworkInfo.getModifyTime(), artworkInfo.getViewCount(), artworkInfo.getIsFollow());
			
			// The full-size picture is sized to fit its width within maxWidth by keyboardHeight,
			// with no thumbnail and with browsing turned off.
			viewHolder.retryImageView.setAutoFitWidth(true);
			viewHolder.retryImageView.setMaxPictureWidth(maxWidth);
			viewHolder.retryImageView.setMaxPictureHeight(keyboardHeight);
			viewHolder.retryImageView.setTag(viewHolder);
			viewHolder.retryImageView.setmIsNeedThumbPic(false);
			viewHolder.retryImageView.setEnableBrowse(false);
			viewHolder.retryImageView.setData(artworkInfo.getPicPath());
	
			toolbar.setApiType(getApiType());
			toolbar.setTag(viewHolder);
			toolbar.setData(artworkInfo.getUin(), artworkInfo.getId(), artworkInfo.getArtworkName(), artworkInfo.getPicPath(), artworkInfo.getIsSupport(), artworkInfo.getIsCollection(), true);

			viewHolder.albumListView.setTag(viewHolder);

			// The album strip gets the artwork id together with its album picture list.
			viewHolder.albumListView.setAlbumData(artworkInfo.getId(), artworkInfo.getAlbumPicList());

			viewHolder.contentView.setTag(viewHolder);
			viewHolder.contentView.setData(artworkInfo.getDesc());
	
			viewHolder.praiseListView.setApiType(getApiType());
			viewHolder.praiseListView.setTag(viewHolder);
			viewHolder.praiseListView.setData(artworkInfo.getId(), artworkInfo.getAllPraiseNum(), artworkInfo.getPraiseInfoList());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsHelper.onPageEnd("ConcreteArtworkFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsHelper.onPageStart("ConcreteArtworkFragment");
	}

	@Override
	protected void setupToolbar() {
		// The holder is kept if setupToolbar runs again, but a new header is inflated each time
		// and its views replace the held ones.
		if (viewHolder == null) {
			viewHolder = new ArtworkViewHolder(this);
		}

		// Inflated with no parent and handed to the base comment fragment; the lookups below
		// search this header by id.
		setContentView(LayoutInflater.from(getContext()).inflate(R.layout.header_artwork_comment, null));
		viewHolder.headView = (HeadView)getContentView().findViewById(R.id.idHeadView);
		viewHolder.retryImageView = (RetryImageView)getContentView().findViewById(R.id.rt_data);
		viewHolder.albumListView = (AlbumHorizontalListView)getContentView().findViewById(R.id.albumlist);
		viewHolder.contentView = (ContentView)getContentView().findViewById(R.id.comment_content);
		viewHolder.praiseListView = (PraiseListView)getContentView().findViewById(R.id.praiselist);
	}

	@Override
	protected void setupListeners() {
		// Needs setupToolbar first, since it reads headView from the holder.
		viewHolder.headView.setOnFollowChangedListener(followChangeListener);
		toolbar.setOnCommentClickListener(inputListener);
		toolbar.setOnPraiseChangedListener(praiseListener);
		toolbar.setOnCollectChangedListener(collectListener);
		toolbar.setOnRelatedClickListener(shareListener);
		toolbar.setOnCameraClickListener(cosShareListener);
		toolbar.setOnAlbumDeletedListener(pageListener);
	}

	public ArtworkInfo getArtworkInfo() {
		return artworkInfo;
	}

	@Override
	protected void clearComments() {
		// Same call shape as ArtworkAlbumListFragment.request: page size 10, page 1, grid size 15,
		// list size 10, no tag, with the reply going to responseHandler.
		ApiClient.getInstance().getArtworkAlbumList(targetId, 10, 1, 15, 10, null, responseHandler);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
		// Each time the page becomes visible the status check runs again, so a status-0 artwork
		// shows its dialog again.
		if (userVisible) {
			showStatusDialog(getArtworkInfo());
		}
	}

	public AlbumActionListener getCommentListener() {
		return commentListener;
	}

	public AlbumPageListener getAlbumDeletedListener() {
		return albumDeletedListener;
	}

}
