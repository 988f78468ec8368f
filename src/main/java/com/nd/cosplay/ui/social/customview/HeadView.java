/*
 * Shows a post author's header: avatar, nickname, relative publish time, browse count and a follow
 * button styled as either follow or unfollow. Callers pass values to setData, which stores them
 * and then calls refresh to copy them into the inflated child views; the individual setters only
 * store, so refresh must follow them. A single click listener, built with this view, serves the
 * avatar, the nickname and the follow button, and a follow response callback is also created per
 * view. The follow button is hidden when following is disabled or when the shown user is the
 * logged-in user.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

public class HeadView extends LinearLayout {

    private long userId = 0;
    private String userNickName = null;
    private String facePath = null;
    private String publishDate = null;
    private long browseNum = 0;
    /**
     * 0 means not followed; any other value shows the unfollow style.
     */
    private int isFollow = 0;
    private boolean followEnable = true;
    /**
     * When false, refresh collapses the avatar and nickname and aligns the name row to the right.
     */
    private boolean userHeadVisible = true;
    /**
     * Only stored and returned by this class.
     */
    private int position = 0;
    /**
     * Package-private; this class only stores and returns it.
     */
    OnFollowChangeListener onFollowChangedListener = null;

    public CircleImageView avatarView;
    public TextView nickNameView;
    public TextView publishDateView;
    public TextView browseNumView;
    public TextView followButton;
    public LinearLayout nameLayout;

    public HeadView(Context context) {
        super(context);
        initView(context);
        bindListeners();
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        bindListeners();
    }

    /**
     * Inflates the layout into this view and caches its children; it must run before bindListeners
     * and refresh, which dereference these fields.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.layout_custom_head_view, this);
        avatarView = (CircleImageView) findViewById(R.id.view_uerhead_user_icon);
        nickNameView = (TextView) findViewById(R.id.view_userhead_user_name);
        publishDateView = (TextView) findViewById(R.id.view_userhead_user_date);
        browseNumView = (TextView) findViewById(R.id.view_userhead_browse_num);
        followButton = (TextView) findViewById(R.id.head_view_follow_button);
        nameLayout = (LinearLayout) findViewById(R.id.userhead_name_layout);
    }

    /**
     * Field initializers run right after super() and before the constructor body, so this listener
     * and followCallback already exist when bindListeners runs, even though they are declared
     * below initView.
     */
    private View.OnClickListener clickListener = new HeadViewClickListener(this);

    /**
     * Created once per view and bound to it; package-private so code in this package can reach it.
     */
    JsonResponseCallback followCallback = new FollowResponseListener(this);

    /*
     * return whether album user could follow
     */
    private boolean canFollow(long albumUid) {
        // False when following was disabled through setFollowEnable or when the given uid equals
        // the logged-in user's uin, so no one is offered to follow themselves.
        return isFollowEnable() && (UserSession.getInstance().userInfo.uin != albumUid);
    }

    /**
     * The publish date and browse count get no listener and stay unclickable.
     */
    private void bindListeners() {
        avatarView.setOnClickListener(clickListener);
        nickNameView.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
    }

    /**
     * Copies every stored field into the child views; the setters don't touch the UI, so call this
     * after changing fields through them.
     */
    public void refresh() {
        ImageLoaderHelper.displayImage3(getFacePath(), avatarView, R.drawable.default_image);
        nickNameView.setText(getUserNickName());
        publishDateView.setText(SocialUiUtils.formatRelativeTime(getPublishDate()));
        // String concatenation turns the long into text, e.g. 1024 becomes "1024".
        browseNumView.setText(getBrowseNum() + "");
        // GONE removes the avatar and nickname from layout entirely, so the remaining row content
        // can move to the right edge.
        avatarView.setVisibility(userHeadVisible ? View.VISIBLE : View.GONE);
        nickNameView.setVisibility(userHeadVisible ? View.VISIBLE : View.GONE);
        nameLayout.setGravity(userHeadVisible ? Gravity.LEFT : Gravity.RIGHT);
        updateFollowButton();
    }

    /**
     * refresh comes last so it sees every field already set.
     */
    public void setData(long uid, String nickName, String picturePath, String publishDate,
                        long browseNum, int followFlag) {
        setUserId(uid);
        setmUserNickName(nickName);
        setFacePath(picturePath);
        setPublishDate(publishDate);
        setBrowseNum(browseNum);
        setIsFollow(followFlag);
        refresh();
    }

    /**
     * Public so callers can restyle the button after changing isFollow without a full refresh;
     * e.g. isFollow 0 gives the red follow style, isFollow 1 the cyan un_follow style.
     */
    public void updateFollowButton() {
        if (!canFollow(getUserId())) { // user is oneself or follow button is disabled
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            followButton.getLayoutParams();
            if (getIsFollow() == 0) {
                followButton.setBackgroundResource(R.drawable.round_corner_red_filled);
                followButton.setText(getResources().getString(R.string.follow));
            } else {
                followButton.setBackgroundResource(R.drawable.round_corner_cyan_filled);
                followButton.setText(getResources().getString(R.string.un_follow));
            }
        }
        followButton.invalidate();
    }

    public boolean isFollowEnable() {
        return followEnable;
    }

    public long getBrowseNum() {
        return browseNum;
    }

    public String getFacePath() {
        return facePath;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public OnFollowChangeListener getOnFollowChangedListener() {
        return onFollowChangedListener;
    }

    public int getPostion() {
        return position;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }


    public void setBrowseNum(long browseNum) {
        this.browseNum = browseNum;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    /**
     * Takes effect at the next refresh or updateFollowButton.
     */
    public void setFollowEnable(boolean enable) {
        this.followEnable = enable;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setOnFollowChangedListener(OnFollowChangeListener onFollowChangedListener) {
        this.onFollowChangedListener = onFollowChangedListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * Takes effect at the next refresh.
     */
    public void setUserHeadVisible(boolean visible) {
        this.userHeadVisible = visible;
    }

    public void setUserId(long uid) {
        this.userId = uid;
    }

    public void setmUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
