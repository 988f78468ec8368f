/*
 * A second TypeToken subclass for UserNoticeListJsonData, so Gson can deserialize notice lists.
 * The constructor keeps the owning AttentionDynamicMessageFragment.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.UserNoticeListJsonData;

class MessageNoticeListTypeTokenSecond extends TypeToken<UserNoticeListJsonData> {

    final AttentionDynamicMessageFragment fragment;

    MessageNoticeListTypeTokenSecond(AttentionDynamicMessageFragment messagenoticelisttype)
    {
        this.fragment = messagenoticelisttype;
    }
}
