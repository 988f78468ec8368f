/*
 * Builds and immediately shows a full-screen popup for choosing the user's sex, marks the current
 * choice and routes each tap to a listener. The layout is inflated, animated, configured and shown
 * before any listener is attached. The male and female rows then write the new sex through the
 * activity and close the window, while the menu container and the cancel text only close it. The
 * activity's userInfo must be non-null when this is constructed, because its sex decides which
 * mark is shown.
 */
package com.nd.cosplay.ui.usercenter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

/**
 * 性别选择弹出框
 */
public class GenderPopupWindow extends PopupWindow {
	
	/**
	 * Read by the male and female listeners to reach editedUserInfo, userInfo and updateUserInfo.
	 */
	final UserInformationActivity activity;
	
	public GenderPopupWindow(final UserInformationActivity activity,Context context,View parent,int bottom) {
		super();
		this.activity = activity;
		View genderPopupWindow = View.inflate(context, R.layout.activity_user_information_popup_gender, null);
		genderPopupWindow.startAnimation(AnimationUtils.loadAnimation(
                context, R.anim.dialog_noslid_enter));
		final LinearLayout menuCnt = (LinearLayout) genderPopupWindow
                .findViewById(R.id.linearlayout);
		menuCnt.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.dialog_enter));
		
		this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        // The empty background drawable is what lets PopupWindow act on outside touches together
        // with setOutsideTouchable.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(genderPopupWindow);
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();
        
		final LinearLayout maleSelected = (LinearLayout) genderPopupWindow.findViewById(R.id.user_information_dialog_male_selected);
		final LinearLayout femaleSelected = (LinearLayout) genderPopupWindow.findViewById(R.id.user_information_dialog_female_selected);
		RelativeLayout male = (RelativeLayout) genderPopupWindow.findViewById(R.id.user_information_dialog_male);
		RelativeLayout female = (RelativeLayout) genderPopupWindow.findViewById(R.id.user_information_dialog_female);
		
		// Only sex 1 marks male; 0 or any other value marks female, which matches the 1 and 0 that
		// the two option listeners write.
		if(activity.userInfo.getUserBasicInfo().getSex() == 1){
			maleSelected.setVisibility(View.VISIBLE);
			femaleSelected.setVisibility(View.GONE);
		}else {
			maleSelected.setVisibility(View.GONE);
			femaleSelected.setVisibility(View.VISIBLE);
		}
		
		TextView cancelTv = (TextView) genderPopupWindow.findViewById(R.id.user_information_dialog_cancel);
		
		male.setOnClickListener(new MaleOptionClickListener(this, activity));
		female.setOnClickListener(new FemaleOptionClickListener(this, activity));
		menuCnt.setOnClickListener(new BackgroundClickListener(this, activity));
		
		cancelTv.setOnClickListener(new CancelTextClickListener(this, activity));
	}
}
