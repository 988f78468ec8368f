/*
 * Handles clicks in the category album list. The follow button needs a logged-in session: without
 * one it opens the login screen and registers a callback that repeats the action afterwards. The
 * shop button opens the shop activity for the fragment's category.
 */
package com.nd.cosplay.ui.social.activity;

import android.content.Intent;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.goods.GoodsMyShopingActivity;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class FollowClickListener2 implements android.view.View.OnClickListener {
    final CategoryAlbumListFragment fragment;
    FollowClickListener2(CategoryAlbumListFragment categoryalbumlistfragment) {
        this.fragment = categoryalbumlistfragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
        case R.id.btn_follow:
            if (!UserSession.getInstance().isLoggedIn())
            {
                // Ask for a login first and continue once it succeeded
                fragment.startActivity(new Intent(fragment.getActivity(), UserLoginActivity.class));
                // The handler is registered right after startActivity, and the login result
                // arrives only after this method has returned.
                UserLoginActivity.setResultHandler(new CategoryAlbumListLoginCallback(this));
                break;
            }
            // Reached only with a logged-in session. This is the same call the login callback
            // makes.
            fragment.getCurrentFragment();
            break;
        case R.id.btn_shop:
            // Only the category id comes from the fragment. The other arguments are fixed.
            GoodsMyShopingActivity.start(fragment.getActivity(), fragment.categoryId, -1L, null, null);
            break;
        default:
            break;
        }
    }
}
