/*
 * Logs the umeng_my_shop event and opens GoodsMyShopingActivity, both through the login fragment's
 * stored hostActivity rather than getActivity().
 */
package com.nd.cosplay.ui.social.home;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.goods.GoodsMyShopingActivity;

class ShopClickListener implements View.OnClickListener {
    final SocialUserHomePageLoginFragment fragment;

    ShopClickListener(SocialUserHomePageLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent(fragment.hostActivity,fragment.getString(R.string.umeng_my_shop));
        GoodsMyShopingActivity.start(fragment.hostActivity);
    }
}
