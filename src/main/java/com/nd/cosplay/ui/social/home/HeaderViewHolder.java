/*
 * Finds and holds the views of a user profile header, fills them from a UserBasicInfoData reply,
 * and sends clicks on its counts, tabs, follow button, avatar and edit button through one shared
 * listener to a HeaderCallback. The constructor runs initViews before bindClickListeners, because
 * binding dereferences the fields that findViewById filled. The isFun flag picks one of two modes.
 * In one mode the fourth tab shows the collection label, the edit button is visible and the follow
 * button shows a count with a unit suffix. In the other mode the follow button toggles between
 * follow and unfollow. setTabColors highlights the selected page, numbered 1 to 4.
 */
package com.nd.cosplay.ui.social.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.ui.social.webapi.jsondata.UserBasicInfoData;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HeaderViewHolder {

    public TextView followCountView;
    public Button followButton;
    public TextView picCountView;
    public TextView fansCountView;
    public CircleImageView avatarView;
    public TextView nameView;
    public View rootView;
    private ImageButton editButton;
    public TextView supportCountView;
    public TextView tabFirst;
    public TextView tabSecond;
    public TextView tabThird;
    public TextView tabFourth;
    /**
     * One listener instance serves all eleven bound views. It is created with this before the
     * constructor assigns callback, which works because HeaderClickListener looks up the callback
     * only when a click happens.
     */
    public View.OnClickListener clickListener = new HeaderClickListener(this);

    /**
     * Package-private so HeaderClickListener can read it.
     */
    HeaderCallback callback;
    /**
     * Appended to the number shown on the follow button in fun mode, so a count of 12 is shown as
     * "12" followed by this suffix.
     */
    private String unitSuffix;

    public HeaderViewHolder(HeaderCallback callback, String cpUnit, boolean isFun, View rootView) {
        this.rootView = rootView;
        this.callback = callback;
        this.unitSuffix = cpUnit;
        initViews(isFun);
        bindClickListeners();
    }

    /**
     * Any of these views missing from rootView's layout leaves its field null, and this method
     * then throws a NullPointerException.
     */
    public void bindClickListeners() {
        picCountView.setOnClickListener(clickListener);
        followCountView.setOnClickListener(clickListener);
        fansCountView.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        supportCountView.setOnClickListener(clickListener);
        tabFirst.setOnClickListener(clickListener);
        tabSecond.setOnClickListener(clickListener);
        tabThird.setOnClickListener(clickListener);
        tabFourth.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
    }

    /**
     * Indices 1 to 4 map to the pictures, follows, fans and support counts, and to the matching
     * tabs. Inactive tabs use backgroundColor rather than defaultColor.
     */
    public void setTabColors(int currentIndex, int activeColor, int defaultColor, int underlineColor, int dividerColor, int backgroundColor) {
        // An index outside 1 to 4, such as 0, highlights nothing: all counts get defaultColor and
        // all tabs get backgroundColor.
        picCountView.setTextColor(currentIndex == 1 ? activeColor : defaultColor);
        followCountView.setTextColor(currentIndex == 2 ? activeColor : defaultColor);
        fansCountView.setTextColor(currentIndex == 3 ? activeColor : defaultColor);
        supportCountView.setTextColor(currentIndex == 4 ? activeColor : defaultColor);

        tabFirst.setTextColor(currentIndex == 1 ? activeColor : backgroundColor);
        tabSecond.setTextColor(currentIndex == 2 ? activeColor : backgroundColor);
        tabThird.setTextColor(currentIndex == 3 ? activeColor : backgroundColor);
        tabFourth.setTextColor(currentIndex == 4 ? activeColor : backgroundColor);
    }

    /**
     * Outside fun mode only mIsFollow == 1 counts as already followed and shows the unfollow text
     * with the cancel background; any other value shows follow. In fun mode mIsFollow is ignored,
     * the background is always the cancel one and the text is followNum plus the suffix.
     */
    public void setFollowState(int followNum, boolean isFun, int mIsFollow) {
        if (!isFun) {
            followButton.setText(mIsFollow == 1 ? R.string.social_btn_unfollow : R.string.social_btn_follow);
            followButton.setBackgroundResource(mIsFollow == 1 ? R.drawable.social_new_home_cancel_follow_bg : R.drawable.social_new_home_follow_bg);
        } else {
            followButton.setBackgroundResource(R.drawable.social_new_home_cancel_follow_bg);
            followButton.setText(followNum + unitSuffix);
        }
    }



    /**
     * isFun is a Boolean that gets unboxed at the first branch, so passing null throws a
     * NullPointerException.
     */
    public void bindData(UserBasicInfoData result, Boolean isFun, String nickName, int isFollow, boolean loadImage, boolean loadName) {
        String avatar = result.getUserBasicInfo().getIcon();
        // Fun mode shows the collection count in the fourth slot; the other mode shows the support
        // count.
        if(isFun){
            supportCountView.setText(String.valueOf(result.getUserBasicInfo().getCollectionnum()));
            supportCountView.setText(String.valueOf(result.getUserBasicInfo().getCollectionnum()));
        }else{
            supportCountView.setText(String.valueOf(result.getUserBasicInfo().getSupportnum()));
            supportCountView.setText(String.valueOf(result.getUserBasicInfo().getSupportnum()));
        }
        // The support count goes in as followNum, so in fun mode the follow button shows the
        // support number with the suffix.
        setFollowState(result.getUserBasicInfo().getSupportnum(), isFun, isFollow);
        // The follow button is hidden when the user's isAdmin value is 1.
        followButton.setVisibility(result.getUserBasicInfo().getIsAdmin() == 1 ? View.GONE : View.VISIBLE);
        // The avatar and nickname are refreshed only when either flag is set, so a rebind that
        // only updates counts can skip reloading the image.
        if (loadImage || loadName) {
            // The image is loaded asynchronously through the shared ImageLoader, with options
            // built from the default head drawable.
            ImageLoader.getInstance().displayImage(avatar, avatarView, ImageLoaderHelper.defaultOptions(R.drawable.social_default_head));
            nameView.setText(nickName);
        }
        picCountView.setText(String.valueOf(result.getUserBasicInfo().getPicnum()));
        followCountView.setText(String.valueOf(result.getUserBasicInfo().getFollownum()));
        fansCountView.setText(String.valueOf(result.getUserBasicInfo().getFansnum()));
    }

    public void initViews(boolean isFun) {
        picCountView = (TextView) rootView.findViewById(com.nd.cosplay.R.id.img_header_imc);
        fansCountView = (TextView) rootView.findViewById(com.nd.cosplay.R.id.img_header_artworks);
        followCountView = (TextView) rootView.findViewById(com.nd.cosplay.R.id.img_header_pics);
        supportCountView = (TextView) rootView.findViewById(com.nd.cosplay.R.id.img_header_favorites);

        tabFirst = (TextView) rootView.findViewById(com.nd.cosplay.R.id.img_imc_footer);
        tabThird = (TextView) rootView.findViewById(com.nd.cosplay.R.id.img_artworks_footer);
        tabSecond = (TextView) rootView.findViewById(com.nd.cosplay.R.id.img_pics_footer);
        tabFourth = (TextView) rootView.findViewById(com.nd.cosplay.R.id.img_favorites_footer);

        followButton = (Button) rootView.findViewById(com.nd.cosplay.R.id.btnLogin);
        avatarView = (CircleImageView) rootView.findViewById(com.nd.cosplay.R.id.img_header_heart);
        nameView = (TextView) rootView.findViewById(com.nd.cosplay.R.id.nick_name);
        editButton = (ImageButton) rootView.findViewById(com.nd.cosplay.R.id.user_info_edit_button);

        // The fun flag decides the fourth tab's label and whether the edit button can be seen; the
        // later click binding still attaches the listener to the hidden button.
        if(isFun){
            tabFourth.setText(R.string.social_user_collection);
            editButton.setVisibility(View.VISIBLE);
        }else{
            tabFourth.setText(R.string.social_user_favor_count);
            editButton.setVisibility(View.GONE);
        }

        // Puts the follow button into its zero, not-followed state before any data is bound; in
        // fun mode this shows "0" plus the suffix.
        setFollowState(0,isFun,0);
    }

}
