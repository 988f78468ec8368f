/*
 * Builds and immediately shows a full-screen avatar menu over the user information screen,
 * offering a photo from the camera, a photo from the album, or cancel. The constructor inflates
 * the layout, starts the enter animations, configures the window and shows it at the bottom of
 * parent. Only then does it look up the buttons and attach one listener per action. Each listener
 * gets this window and the activity, so it can call back into the activity and then dismiss the
 * window.
 */
package com.nd.cosplay.ui.usercenter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.cosplay.R;

/**
 * 头像修改弹出框
 */
public class AvatarMenuPopupWindow  extends PopupWindow{
	
	/**
	 * The screen whose camera method and album loader the option listeners reach through this
	 * field.
	 */
	final UserInformationActivity activity;
	public AvatarMenuPopupWindow(final UserInformationActivity activity,Context context,View parent) {
		super();
		this.activity = activity;
		View avatarPopupWindow = View.inflate(context, R.layout.activity_user_information_popup_avatar, null);
		avatarPopupWindow.startAnimation(AnimationUtils.loadAnimation(
                context, R.anim.dialog_noslid_enter));
		final LinearLayout menuCnt = (LinearLayout) avatarPopupWindow
                .findViewById(R.id.linearlayout);
		menuCnt.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.dialog_enter));
		
		this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        // PopupWindow relies on a background drawable to dismiss on outside touches, so this empty
        // drawable goes together with setOutsideTouchable below.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(avatarPopupWindow);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();
        Button takePhoto = (Button)avatarPopupWindow.findViewById(R.id.user_information_popup_avatar_take_photo);
        Button fromAlbumBtn = (Button)avatarPopupWindow.findViewById(R.id.user_information_popup_avatar_from_album);
        Button cancelBtn = (Button)avatarPopupWindow.findViewById(R.id.fragment_cosplay_popup_scene_category_cancel);
        
        takePhoto.setOnClickListener(new FirstOptionClickListener(this, activity));
        fromAlbumBtn.setOnClickListener(new OpenAlbumClickListener(this, activity));
        cancelBtn.setOnClickListener(new CancelButtonClickListener(this, activity));
        // Taps on the menu container itself also close the window.
        menuCnt.setOnClickListener(new DismissBackgroundClickListener(this, activity));
	}
}
