package com.nd.cosplay.ui.social.audit;

import com.nd.cosplay.ui.social.common.ResponseParser;
import com.nd.cosplay.ui.social.webapi.jsondata.AuditListInfo;

/**
 * 获取待审批列表的回调接口
 */
public interface AuditListCallback extends ResponseParser<AuditListInfo> {
}
