/*
 * Subclassing TypeToken captures AttentionDynamicData as a runtime type that Gson can deserialize
 * responses into. The constructor also keeps the owning AttentionDynamicFragment.
 */
package com.nd.cosplay.ui.social.activity;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicData;

class AttentionDynamicDataTypeToken extends TypeToken<AttentionDynamicData> {
    final AttentionDynamicFragment fragment;
    AttentionDynamicDataTypeToken(AttentionDynamicFragment attentiondynamicfragment) {
        this.fragment = attentiondynamicfragment;
    }
}
