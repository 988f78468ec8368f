/*
 * Subclassing TypeToken captures UserNoticeListJsonData as a runtime type for Gson parsing. The
 * constructor also keeps the owning AttentionDynamicMessageFragment.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.UserNoticeListJsonData;

class MessageNoticeListTypeToken extends TypeToken<UserNoticeListJsonData> {
    final AttentionDynamicMessageFragment fragment;
    MessageNoticeListTypeToken(AttentionDynamicMessageFragment attentiondynamicmessagefragment) {
        this.fragment = attentiondynamicmessagefragment;
    }
}
