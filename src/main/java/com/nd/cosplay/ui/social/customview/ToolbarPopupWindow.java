/*
 * Full-screen popup of actions for a toolbar item, built and shown entirely by its constructor. It
 * inflates the layout, animates it in, anchors itself at the bottom of the parent view and labels
 * the related and delete buttons by the toolbar's API type, 2 or 3. Each button gets a small
 * listener class that calls back into this window. Save reaches showAlbumDialog, confirmed delete
 * reaches deleteAlbum, and cancel or a tap on the layout dismisses it. The delete reply goes to
 * the toolbar's followCallback.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.common.CustomButton;
import com.nd.cosplay.ui.share.SharePopup;

public class ToolbarPopupWindow extends PopupWindow {

    final ToolbarView toolbar;

    /**
     * Constructing the window also displays it, so parent must already be attached to a window for
     * showAtLocation to work.
     */
    public ToolbarPopupWindow(ToolbarView owner, Context context, View parent) {
        super();
        this.toolbar = owner;

        View popupView = View.inflate(context, R.layout.toolbar_popup_window_layout,
                null);

        // Two animations run together: the whole view fades and scales in while the inner layout
        // slides in from the bottom.
        Animation topin_anim = AnimationUtils.loadAnimation(context,
                R.anim.fade_in_and_scale_up);
        popupView.startAnimation(topin_anim);

        final LinearLayout popupViewLayout = (LinearLayout) popupView
                .findViewById(R.id.popup_layout);
        Animation bottomin_anim = AnimationUtils.loadAnimation(context,
                R.anim.bottomin);
        popupViewLayout.startAnimation(bottomin_anim);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);

        // A background drawable must be set for outside touches and the back key to dismiss a
        // PopupWindow on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);

        setOutsideTouchable(true);
        setContentView(popupView);

        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        CustomButton relatedBtn = (CustomButton) popupView.findViewById
            (R.id.photowall_detail_popupwindow_source);

        // For API types other than 2 or 3, the related and delete buttons keep their layout text.
        if (toolbar.getApiType() == 2) {
            relatedBtn.setText(R.string.popup_toolbar_related_activity);
        } else if (toolbar.getApiType() == 3) {
            relatedBtn.setText(R.string.popup_toolbar_related_photo);
        }

        CustomButton saveBtn = (CustomButton) popupView.findViewById
            (R.id.photowall_detail_popupwindow_save);

        CustomButton deleteBtn = (CustomButton) popupView.findViewById
            (R.id.photowall_detail_popupwindow_delete);

        if (toolbar.getApiType() == 2) {
            deleteBtn.setText(toolbar.getResources().getString(R.string.popup_delete_cosplay_album));
        } else if (toolbar.getApiType() == 3) {
            deleteBtn.setText(toolbar.getResources().getString(R.string.popup_delete_cosplay_photo));
        }

        // 如果不是本人,只能删除自己的照片
        if (UserSession.getInstance().userInfo.uin == toolbar.getUserId() ) {
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
        }

        Button cancelBtn = (Button) popupView.findViewById
            (R.id.photowall_detail_popupwindow_cancel);

        relatedBtn.setOnClickListener(new RelatedClickListener(this, owner));
        saveBtn.setOnClickListener(new SaveClickListener(this, owner));
        deleteBtn.setOnClickListener(new DeleteClickListener(this, owner));
        cancelBtn.setOnClickListener(new CancelClickListener(this, owner));
        popupViewLayout.setOnClickListener(new PopupBackgroundClickListener(this, owner));
    }


    /**
     * Opens a share popup for the toolbar's album URL with the community item removed, anchored to
     * the toolbar view rather than this window, so dismissing this popup does not close it.
     */
    void showAlbumDialog() {

        SharePopup mSharePopup = new SharePopup(toolbar.getContext(), null);
        if (mSharePopup != null) {
            mSharePopup.setImageUrl(toolbar.getAlbumUrl());
            mSharePopup.removeCommunityItem();
            mSharePopup.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
        }

    }

    void deleteAlbum() {
        // The API type is shifted down by one before sending; for example, toolbar type 2 sends 1
        // and type 3 sends 2.
        int apiType = (toolbar.getApiType() - 1);
		ApiClient.getInstance().deleteUserAlbumPic(toolbar.getAlbumId(),
            apiType, null, this.toolbar.followCallback);
    }

}
