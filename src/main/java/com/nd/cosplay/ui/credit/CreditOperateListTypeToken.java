/*
 * TypeToken subclass whose type argument, CreditOperateListJsonData, is the type CreditFragment
 * hands to Gson when parsing replies.
 */
package com.nd.cosplay.ui.credit;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditOperateListJsonData;

/**
 * 积分操作列表的 类型 辅助类
 */
class CreditOperateListTypeToken extends TypeToken<CreditOperateListJsonData> {

    final CreditFragment fragment;

    CreditOperateListTypeToken(CreditFragment fragment) {
        this.fragment = fragment;
    }
}
