/*
 * Shows a row of praise, collect, comment, camera and related buttons for one album and keeps the
 * album's id, name, URL, owner and praise and collect flags. setData stores the values and calls
 * refresh, which picks the praise and collect icons from the flags and shows or hides the camera
 * button. All five buttons share one ToolbarClickListener, which reads this view's getters, uses
 * animationHelper for button animations and passes followCallback to the requests it sends. This
 * class only stores the listener fields; the click listener reads the comment and camera ones.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.ablum.AlbumPageListener;
import com.nd.cosplay.ui.social.common.AnimationHolder;

public class ToolbarView extends RelativeLayout{

    /**
     * The click listener compares this with the logged-in user's uin to refuse praising or
     * collecting one's own album.
     */
    private long userId = 0;
    /**
     * 0 means not praised; any other value shows the liked icon and makes the next click a cancel.
     */
    private int isPraise = 0;
    /**
     * 0 means not collected; any other value shows the collected icon and makes the next click a
     * cancel.
     */
    private int isCollect = 0;
    private int albumId = 0;
    private String albumName;
    private String albumUrl;
    /**
     * Both come from setData's isMyWork, but only the camera flag changes what refresh shows.
     */
    private boolean isCameraEnable = true;
    private boolean isRelatedEnable = true;
    /**
     * Handed to the comment and camera listeners on click.
     */
    private int position = 0;
    /**
     * Sent with praise and collect requests; setApiType can change it.
     */
    private int apiType = 2;

    private OnItemSelectedListener onCommentClickListener = null;
    OnCollectChangedListener onPraiseChangedListener = null;
    OnPraiseChangedListener onCollectChangedListener = null;
    private OnItemRemovedListener onRelatedClickListener = null;
    private OnRelatedClickListener onCameraClickListener = null;

    AlbumPageListener onAlbumDeletedListener = null;
    /**
     * The null initializer runs before the constructor body, so the instance set in initView is
     * what remains.
     */
    AnimationHolder animationHelper = null;

    public ImageButton praiseButton;
    public ImageButton collectButton;
    public ImageButton commentButton;
    public ImageButton cameraButton;
    public ImageButton relatedButton;

    public ToolbarView(Context context) {
        super(context);
        // Passes null attrs; initView doesn't use attrs in either case.
        initView(context, null);
        bindListeners();
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
        bindListeners();
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.layout_custom_toolbar_view, this);
        praiseButton = (ImageButton) findViewById(R.id.toolbar_praise_button);
        collectButton = (ImageButton) findViewById(R.id.toolbar_collect_button);
        commentButton = (ImageButton) findViewById(R.id.toolbar_comment_button);
        cameraButton = (ImageButton) findViewById(R.id.toolbar_camera_button);
        relatedButton = (ImageButton) findViewById(R.id.toolbar_related_button);
        // Created here so the click listener can use it for praise and collect animations.
        animationHelper = new AnimationHolder(context);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists when
     * bindListeners runs.
     */
    private View.OnClickListener clickListener = new ToolbarClickListener(this);

    private void bindListeners() {
        collectButton.setOnClickListener(clickListener);
        praiseButton.setOnClickListener(clickListener);
        commentButton.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        relatedButton.setOnClickListener(clickListener);
    }

    /**
     * The click listener hands this to ApiClient as the response callback for praise and collect
     * requests.
     */
    JsonResponseCallback followCallback = new ToolbarResponseListener(this);

    private void updateCameraVisibility() {
        if (isCameraEnabled()) {
            cameraButton.setVisibility(View.VISIBLE);
        } else {
            cameraButton.setVisibility(View.GONE);
        }
    }

    /**
     * Package-private, so classes in this package can redraw the praise icon without a full
     * refresh.
     */
    final void updatePraiseIcon() {
        if (getIsPraise() != 0) {
            praiseButton.setImageResource(R.drawable.liked);
        } else {
            praiseButton.setImageResource(R.drawable.like);
        }
    }

    /**
     * Package-private, so classes in this package can redraw the collect icon without a full
     * refresh.
     */
    final void updateCollectIcon() {
        if (getIsCollect() != 0) {
            collectButton.setImageResource(R.drawable.collected);
        } else {
            collectButton.setImageResource(R.drawable.collection);
        }
    }

    /**
     * Redraws from the stored fields only; the setters don't touch the UI, so call this after
     * changing them.
     */
    public void refresh() {
        updatePraiseIcon();
        updateCollectIcon();
        updateCameraVisibility();
    }

    /**
     * isMyWork sets both the camera and related flags, e.g. false hides the camera button on
     * refresh; albumName and albumUrl are only stored.
     */
    public void setData(long uid, int albumId, String albumName, String albumUrl, int praiseFlag, int collectFlag,
                            boolean isMyWork) {
        setUserId(uid);
        setIsPraise(praiseFlag);
        setIsCollect(collectFlag);
        setAlbumId(albumId);
        setAlbumName(albumName);
        setAlbumUrl(albumUrl);
        setIsCameraEnable(isMyWork);
        setIsReleatedEnable(isMyWork);
        refresh();
    }

    public boolean isCameraEnabled() {
        return  isCameraEnable;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public int getApiType() {
        return apiType;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public AlbumPageListener getOnAlbumDeletedListener() {
        return onAlbumDeletedListener;
    }

    public OnRelatedClickListener getOnCameraClickListener() {
        return onCameraClickListener;
    }

    public OnPraiseChangedListener getOnCollectChangedListener() {
        return onCollectChangedListener;
    }

    public OnItemSelectedListener getOnCommentClickListener() {
        return onCommentClickListener;
    }

    public OnCollectChangedListener getOnPraiseChangedListener() {
        return onPraiseChangedListener;
    }

    public OnItemRemovedListener getOnRelatedClickListener() {
        return onRelatedClickListener;
    }

    public int getPosition() {
        return position;
    }

    public long getUserId() {
        return userId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    /**
     * Takes effect at the next refresh.
     */
    public void setIsCameraEnable(boolean isCameraEnable) {
        this.isCameraEnable = isCameraEnable;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsReleatedEnable(boolean isReleatedEnable) {
        this.isRelatedEnable = isReleatedEnable;
    }

    public void setOnAlbumDeletedListener(AlbumPageListener onAlbumDeletedListener) {
        this.onAlbumDeletedListener = onAlbumDeletedListener;
    }

    public void setOnCameraClickListener(OnRelatedClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

    public void setOnCollectChangedListener(OnPraiseChangedListener onCollectChangedListener) {
        this.onCollectChangedListener = onCollectChangedListener;
    }

    public void setOnCommentClickListener(OnItemSelectedListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public void setOnPraiseChangedListener(OnCollectChangedListener onPraiseChangedListener) {
        this.onPraiseChangedListener = onPraiseChangedListener;
    }

    public void setOnRelatedClickListener(OnItemRemovedListener onRelatedClickListener) {
        this.onRelatedClickListener = onRelatedClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUserId(long uid) {
        this.userId = uid;
    }
}
