/*
 * Routes clicks inside a HeadView. The follow button toggles following and asks for login first
 * when needed. The avatar or the name logs the click and opens that user's home screen.
 */
package com.nd.cosplay.ui.social.customview;

import android.view.View;
import android.widget.Toast;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

/**
 * 此类功能为HeadView的事件处理类。
 *
 */
class HeadViewClickListener implements  View.OnClickListener {
    final HeadView headView;

    HeadViewClickListener(HeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_view_follow_button:
                if (UserSession.getInstance().isLoggedIn()) {
                    toggleFollow();
                }
                else {
                    ActivityUtil.startLoginActivity(headView.getContext());
                    // Registered after login is started, so the toggle is retried when login
                    // reports back; FollowLoginCallback checks the session again first.
                    UserLoginActivity.setResultHandler(new FollowLoginCallback(this));
                }
                break;
            case R.id.view_uerhead_user_icon:
            case R.id.view_userhead_user_name:
                //点击头像打开用户信息界面
                EventLogger.logUserClick(headView.getContext(), headView.getUserId());
                ActivityUtil.startUserHomeActivity(headView.getContext(), headView.getUserId());
                break;
        }
    }

    void toggleFollow() {
        // Following oneself is refused locally with a toast, and no request is sent.
        if (headView.getUserId() == UserSession.getInstance().userInfo.uin) {
            Toast.makeText(headView.getContext(), "不能关注自己", Toast.LENGTH_SHORT).show();
        }
        else {
            // A current state of 0 sends 1 to follow, and anything else sends 0 to unfollow. The
            // local state is not changed here; only the reply to followCallback reports it.
            boolean isFollow = headView.getIsFollow() == 0;

            //发送更新服务器请求
            ApiClient.getInstance().userAttention(headView.getUserId(), isFollow ? 1 : 0, headView,
                    headView.followCallback);
        }
    }
}
