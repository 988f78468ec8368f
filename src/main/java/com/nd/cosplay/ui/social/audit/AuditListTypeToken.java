package com.nd.cosplay.ui.social.audit;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.AuditListJsonData;

/**
 * 待审批类型的json解析辅助类
 */
class AuditListTypeToken extends TypeToken<AuditListJsonData> {
    final SocialUserAuditListFragment fragment;

    AuditListTypeToken(SocialUserAuditListFragment fragment) {
        this.fragment = fragment;
    }
}
