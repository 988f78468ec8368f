/*
 * Handles clicks on all five toolbar buttons by dispatching on the clicked view's id. Praise and
 * collect need a logged-in user; otherwise the login screen opens and a handler holding this
 * listener and the view is registered with UserLoginActivity. On someone else's album they animate
 * when switching the state on, log an event on that path, and send a toggle request through
 * ApiClient with the toolbar's followCallback. Comment and camera clicks go to the toolbar's
 * listeners with its position, and the related button opens a popup.
 */
package com.nd.cosplay.ui.social.customview;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class ToolbarClickListener implements  View.OnClickListener {

    /**
     * Fixed at construction; every handler reads its state from this toolbar.
     */
    final ToolbarView toolbar;
    ToolbarClickListener(ToolbarView view) {
        toolbar = view;
    }

    /**
     * Praising one's own album is refused with a toast; the toolbar's isPraise flag is only read
     * here, never changed.
     */
    void onPraiseClick(View view) {
        if (toolbar.getUserId() == UserSession.getInstance().userInfo.uin) {
            Toast.makeText(toolbar.getContext(), "", Toast.LENGTH_SHORT).show();
        } else {
            // Animates only when going from not praised to praised.
            if (0 == toolbar.getIsPraise()) {
                ((ImageButton) view).setImageResource(R.drawable.liked_anim);
                view.startAnimation(toolbar.animationHelper.getAnimation());
            }

            Log.d("ToolbarView", "supportAlbum Id:" + String.valueOf(toolbar.getAlbumId()));
            // Requests the opposite of the current flag: isPraise 0 sends 1 (add), and any other
            // value sends 0 (cancel).
            int isPraiseAction = toolbar.getIsPraise() == 0 ? 1 : 0;
            if (isPraiseAction == 1) {
                EventLogger.logEvent(toolbar.getContext(), "", "", toolbar.getAlbumId());
            }
            ApiClient.getInstance().supportAlbum(
                    toolbar.getApiType(), toolbar.getAlbumId(),
                    isPraiseAction,
                    toolbar,
                    toolbar.followCallback);
        }
    }

    /**
     * Same flow as onPraiseClick but for collecting, without the icon swap.
     */
    void onCollectClick(View view) {
        if (toolbar.getUserId() == UserSession.getInstance().userInfo.uin) {
            Toast.makeText(toolbar.getContext(), "不能收藏自己的相片", Toast.LENGTH_SHORT).show();
        } else {
            if (0 == toolbar.getIsCollect()) {
                view.startAnimation(toolbar.animationHelper.getAnimation());
            }
            Log.d("ToolbarView", "collectAlbum Id:" + String.valueOf(toolbar.getAlbumId()));
            // isCollect 0 sends 1 (add); any other value sends 0 (cancel).
            int isCollectAction = toolbar.getIsCollect() == 0 ? 1 : 0;
            if (isCollectAction == 1) {
                EventLogger.logEvent(toolbar.getContext(), "", "", toolbar.getAlbumId());
            }
            ApiClient.getInstance().collectAlbum(
                    toolbar.getApiType(), toolbar.getAlbumId(),
                    isCollectAction,
                    toolbar,
                    toolbar.followCallback);
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.toolbar_praise_button:
                // Without a session the click opens login and registers a handler built from this
                // listener and the clicked view instead of acting.
                if (UserSession.getInstance().isLoggedIn()) {
                    onPraiseClick(view);
                } else {
                    ActivityUtil.startLoginActivity(toolbar.getContext());
                    UserLoginActivity.setResultHandler(new PraiseLoginCallback(this, view));
                }
                break;
            case R.id.toolbar_collect_button:
                if (UserSession.getInstance().isLoggedIn()) {
                    onCollectClick(view);
                } else {
                    ActivityUtil.startLoginActivity(toolbar.getContext());
                    UserLoginActivity.setResultHandler(new CollectLoginCallback(this, view));
                }
                break;
            case R.id.toolbar_comment_button:
                // Null listeners are skipped, so an unwired button does nothing.
                if (this.toolbar.getOnCommentClickListener() != null) {
                    this.toolbar.getOnCommentClickListener().onItemSelected(toolbar.getPosition());
                }
                break;
            case R.id.toolbar_camera_button:
                if (toolbar.getOnCameraClickListener() != null) {
                    this.toolbar.getOnCameraClickListener().onRelatedClick(toolbar.getPosition());
                }

                // count camera clicks, up to 3
                int count = SettingsPrefs.getInt2(MyApplication.getAppContext(), "KEY_USER_CONCRETE_TIP_CLICK_COUNT", 0);
                // The key reads as 0 when missing, so the first click stores 1; once it reaches 3
                // the stored value stays there while the listener still fires.
                if (count < 3) {
                    SettingsPrefs.putInt2(MyApplication.getAppContext()
                            , "KEY_USER_CONCRETE_TIP_CLICK_COUNT"
                            , count + 1);
                }

                break;
            case R.id.toolbar_related_button:
                // A new popup is built on each click, with the toolbar passed as both the first
                // and the third argument.
                new ToolbarPopupWindow(toolbar, toolbar.getContext(), toolbar);
                break;
        }
    }
}
