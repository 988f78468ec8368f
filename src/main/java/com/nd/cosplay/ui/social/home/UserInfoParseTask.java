/*
 * Parses a user basic-info JSON reply with Gson and applies it. Credit and cash numbers go to the
 * shared CreditManager; the nickname, follow state and description go to the home fragment and its
 * header views. Three counts are then copied into fragment fields and both setup flags are
 * cleared. It sets view text, so it has to run on the UI thread.
 */
package com.nd.cosplay.ui.social.home;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.UserBasicInfoData;
import com.nd.cosplay.ui.topic.CreditManager;

import java.lang.reflect.Type;

class UserInfoParseTask implements Runnable {
    final SocialUserHomePageFragment fragment;
    final JsonObject json;

    UserInfoParseTask(SocialUserHomePageFragment fragment, JsonObject json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public void run() {
        Gson gson = new GsonBuilder().create();
        Type type = new UserInfoTypeToken(this).getType();
        // Every getter below assumes the reply contains a basic-info object.
        UserBasicInfoData userBasicInfoData = gson.fromJson(json, type);
        CreditManager.getInstance().setCreditNum(userBasicInfoData.getUserBasicInfo().getCreditNum());
        CreditManager.getInstance().setCreditCashNum(userBasicInfoData.getUserBasicInfo().getCreditCashNum());
        fragment.nickName = userBasicInfoData.getUserBasicInfo().getNickName();
        fragment.followState = userBasicInfoData.getUserBasicInfo().getIsfollow();
        fragment.userDesc = userBasicInfoData.getUserBasicInfo().getDesc();
        // An empty or null description falls back to the default signature string, so the header
        // is always given some text.
        if (fragment.userDesc == null || fragment.userDesc.isEmpty()) {
            fragment.userDesc = fragment.getString(R.string.setting_signatrue_default);
        }
        fragment.nickNameView.setText(fragment.nickName);
        // bindData receives firstInit and receiverRegistered before they are reset at the end, so
        // this call sees their values from before this run.
        fragment.headerHolder.bindData(userBasicInfoData, fragment.selfPage, fragment.userDesc, fragment.followState,
                fragment.firstInit, fragment.receiverRegistered);

        fragment.picCount = userBasicInfoData.getUserBasicInfo().getFollownum();
        fragment.tabIndex = userBasicInfoData.getUserBasicInfo().getPicnum();
        fragment.artCount = userBasicInfoData.getUserBasicInfo().getFansnum();

        // Reset after binding, so the next parse passes false for both unless something sets them
        // again.
        fragment.receiverRegistered = false;
        fragment.firstInit = false;
    }
}
