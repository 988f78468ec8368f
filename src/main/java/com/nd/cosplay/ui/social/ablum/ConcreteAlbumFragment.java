/*
 * Shows one album picture in full, with its author header, ads, picture, toolbar, description,
 * praisers and comments, built on BaseCommentFragment. The album travels in the fragment
 * arguments: newInstance stores it with the soft-input flag, and initInputViews reads both back
 * and passes the album to setAlbumInfo, which copies its id, comment list and comment count into
 * the comment base class. setupToolbar inflates the layout and fills the view holder,
 * setupListeners wires the listener fields at the bottom to those views and the toolbar, and
 * updateViews binds the current album into every view. Becoming visible to the user can show a
 * status dialog.
 */
package com.nd.cosplay.ui.social.ablum;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.nd.cosplay.R;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.common.utils.AnalyticsHelper;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.social.common.BaseCommentFragment;
import com.nd.cosplay.ui.social.customview.AppAdsView;
import com.nd.cosplay.ui.social.customview.ContentView;
import com.nd.cosplay.ui.social.customview.HeadView;
import com.nd.cosplay.ui.social.customview.OnItemRemovedListener;
import com.nd.cosplay.ui.social.customview.OnCollectChangedListener;
import com.nd.cosplay.ui.social.customview.OnFollowChangeListener;
import com.nd.cosplay.ui.social.customview.OnGotoMallClickListener;
import com.nd.cosplay.ui.social.customview.OnPraiseChangedListener;
import com.nd.cosplay.ui.social.customview.OnRelatedClickListener;
import com.nd.cosplay.ui.social.customview.PraiseListView;
import com.nd.cosplay.ui.social.customview.RetryImageView;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

public class ConcreteAlbumFragment extends BaseCommentFragment<AlbumPicInfo> {

    // 专辑图片详情
    private AlbumPicInfo albumInfo = new AlbumPicInfo();

    // 控件，避免重复获取
    AlbumViewHolder viewHolder = null;

    /**
     * Kept only so other code can fetch it through getPraiseCallback.
     */
    private AlbumActionListener praiseCallback = null;
    private AlbumPageListener commentCallback = null;

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    boolean userVisible = false;


    public ConcreteAlbumFragment() {
        super();
        // Set after super(), so it replaces any value the comment base class assigns; the toolbar
        // and the praise list later read it through getApiType.
        apiType = 2;
    }

    public static ConcreteAlbumFragment newInstance(AlbumPicInfo albumInfo, boolean enableSoftInput) {
        ConcreteAlbumFragment fragment = new ConcreteAlbumFragment();
        Bundle args = new Bundle();
        // Stored as Serializable because initInputViews restores it with getSerializable under the
        // same "data" key.
        args.putSerializable("data", albumInfo);
        args.putBoolean("enableSoftInput", enableSoftInput);
        fragment.setArguments(args);
        return fragment;
    }

    void showStatusDialog(AlbumPicInfo albumPicInfo) {

        // Only status 0 opens the dialog; any other status does nothing.
        if(albumPicInfo.getStatus() == 0){
            String msg = getResources().getString(R.string.comment_broadcast_failed);
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), msg, R.style.cosplay_activity_Dialog, null, 2, null);
            // Not dismissable, so closing is left to the dialog's own button, handled through
            // DialogCloseListener.
            confirmDialog.setDismissable(false);
            confirmDialog.show();
            confirmDialog.setListener(new DialogCloseListener(this, confirmDialog));
        }
    }

    public void setCommentCallback(AlbumPageListener commentCallback) {
        this.commentCallback = commentCallback;
    }

    public void setPraiseCallback(AlbumActionListener praiseCallback) {
        this.praiseCallback = praiseCallback;
    }

    public void setAlbumInfo(AlbumPicInfo albumInfo) {
        this.albumInfo = albumInfo;
        // With null, only the target id is reset to 0; the previous comment list and count are
        // kept.
        if (this.albumInfo != null) {
            this.setTargetId(albumInfo.getAlbumPicAutoId());
            this.dataList = albumInfo.getCommentInfoList();
            this.totalCount = albumInfo.getAllCommentNum();

        } else {
            this.setTargetId(0);
        }
    }

    public void setFollowState(int isFollow) {
        // Changes only the header's follow state, without rebinding the rest of the album.
        viewHolder.headView.setIsFollow(isFollow);
        viewHolder.headView.updateFollowButton();
    }

    /**
     * 刷新数据
     *
     * @param albumData 专辑数据详情
     */
    public void refreshAlbum(AlbumPicInfo albumData) {
        //设置数据
        setAlbumInfo(albumData);
        //重新绑定外部输入框
        bindInputBox();
        //刷新视图
        updateViews();
    }

    @Override
    protected void initInputViews() {
        Bundle arguments = getArguments();
        // Relies on the arguments bundle that newInstance sets.
        setAlbumInfo((AlbumPicInfo) arguments.getSerializable("data"));
        // The "enableSoftInput" argument is stored as-is in isDisabled.
        isDisabled = arguments.getBoolean("enableSoftInput");
    }

    @Override
    public void updateViews() {

        AlbumPicInfo albumBean = getAlbumInfo();
        // With a null album nothing is bound and the views keep their previous content.
        if (albumBean != null) {
            //头像
            viewHolder.headView.setTag(viewHolder);
            viewHolder.headView.setData(albumBean.getUin(), albumBean.getAccountNickName(), albumBean.getAccountIcon(), albumBean.getModifyTime(), albumBean.getViewCount(), albumBean.getIsFollow());

            //广告
            viewHolder.adsView.setCategoryId(albumBean.getCategoryId());
            viewHolder.adsView.loadAds();

            //图片
            viewHolder.retryImageView.setAutoFitWidth(true);
            // The displayed picture is bounded by the base class's maxWidth and keyboardHeight
            // values.
            viewHolder.retryImageView.setMaxPictureWidth(maxWidth);
            viewHolder.retryImageView.setMaxPictureHeight(keyboardHeight);
            viewHolder.retryImageView.setTag(viewHolder);
            // false asks for the large picture instead of the thumbnail.
            viewHolder.retryImageView.setmIsNeedThumbPic(false); // 获取大图
            viewHolder.retryImageView.setEnableGotoMall(false);
            viewHolder.retryImageView.setEnableBrowse(false);
            viewHolder.retryImageView.setData(albumBean.getPicPath());
            viewHolder.retryImageView.adjustSizeOnLoad(albumBean.getPicWidth(), albumBean.getPicHeight());

            //工具栏
            toolbar.setApiType(getApiType());
            toolbar.setTag(viewHolder);
            // The last argument is false only for status 3; every other status passes true.
            toolbar.setData(
                    albumBean.getUin(),
                    albumBean.getAlbumPicAutoId(),
                    albumBean.getAlbumPicName(),
                    albumBean.getPicPath(),
                    albumBean.getIsSupport(),
                    albumBean.getIsCollection(),
                    albumBean.getStatus() != 3
            );

            //内容
            viewHolder.contentView.setTag(viewHolder);
            // The activity link, id and name are set before setData so they are in place when the
            // description is bound.
            viewHolder.contentView.setEnableActivityLink(true);
            viewHolder.contentView.setActivityId(albumBean.getActivityId());
            viewHolder.contentView.setActivityName(albumBean.getActivityName());
            viewHolder.contentView.setData(albumBean.getAlbumPicDesc());

            //用户列表
            viewHolder.praiseListView.setApiType(getApiType());
            viewHolder.praiseListView.setTag(viewHolder);
            // The praise list gets the album id, the total praise count and the supporter list
            // carried in the album data.
            viewHolder.praiseListView.setData(albumBean.getAlbumPicAutoId(), albumBean.getAllPraiseNum(), albumBean.getSupportUserInfoList());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("ConcreteAlbumFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("ConcreteAlbumFragment");
    }

    @Override
    protected void setupToolbar() {
        if (viewHolder == null) {
            // Created on the first call and reused afterwards; updateViews, setFollowState and
            // setupListeners all read views from it, so they need this method to have run first.
            viewHolder = new AlbumViewHolder(this);
        }
        // 创建控件
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.fragment_concrete_album, null));
        // Each call inflates a new layout, so every holder reference is looked up again here from
        // the fresh content view.
        viewHolder.headView = (HeadView) this.getContentView().findViewById(R.id.headView);
        viewHolder.adsView = (AppAdsView) this.getContentView().findViewById(R.id.adsView);
        viewHolder.retryImageView = (RetryImageView) this.getContentView().findViewById(R.id.retryImageView);
        viewHolder.contentView = (ContentView) this.getContentView().findViewById(R.id.contentView);
        viewHolder.praiseListView = (PraiseListView) this.getContentView().findViewById(R.id.praiseListView);
    }

    @Override
    protected void setupListeners() {
        // Runs after setupToolbar, because the head view and the image view come from viewHolder.
        viewHolder.headView.setOnFollowChangedListener(followListener);
        viewHolder.retryImageView.setOnGotoMallClickListener(gotoMallListener);
        toolbar.setOnCommentClickListener(inputListener);
        toolbar.setOnPraiseChangedListener(praiseListener);
        toolbar.setOnCollectChangedListener(collectListener);
        toolbar.setOnRelatedClickListener(relatedListener);
        toolbar.setOnCameraClickListener(cameraListener);
        toolbar.setOnAlbumDeletedListener(albumDeletedListener);
    }

    public AlbumPicInfo getAlbumInfo() {
        return albumInfo;
    }

    public AlbumActionListener getPraiseCallback() {
        return praiseCallback;
    }

    @Override
    protected void clearComments() {
        // Re-requests the album by targetId through ApiClient, and apiCallback
        // (AlbumResponseHandler) receives the reply.
        ApiClient.getInstance().getAlbumPic(targetId, 10, 10, null, apiCallback);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // The status check runs each time the page becomes visible, not only the first time.
        if(this.userVisible){
            showStatusDialog(getAlbumInfo());
        }
    }

    public AlbumPageListener getCommentCallback() {
        return commentCallback;
    }

    public void createEmptyComment() {
        // Clears the base class's loadOnCreate flag; SingleConcreteAlbumActivity calls this on a
        // fragment created without album data.
        loadOnCreate = false;
    }

    // **************** //
    //事件(Events)
    // **************** //
    private OnGotoMallClickListener gotoMallListener = new GoodsShopListener(this);//拍同款商城逻辑
    /**
     * These fields are initialized during construction with this fragment, so they already exist
     * when setupListeners hands each one to the setter whose parameter type it has.
     */
    private OnFollowChangeListener followListener = new FollowListener(this);//`关注`逻辑
    private OnCollectChangedListener praiseListener = new PraiseListener(this);//`赞`逻辑
    private OnPraiseChangedListener collectListener = new CollectionListener(this);//`收藏`逻辑
    private OnItemRemovedListener relatedListener = new ShareListener(this);
    private OnRelatedClickListener cameraListener = new BuyClickListener(this);//拍同款逻辑
    EventListener deleteListener = new PurchaseResultListener(this);
    private AlbumPageListener albumDeletedListener = new FragmentPageListener(this) ;//删除作品
    private JsonResponseCallback apiCallback = new AlbumResponseHandler(this);
}
